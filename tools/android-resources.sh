#!/bin/sh
# Android resource glue for the plain-Maven build (runs at generate-sources).
# Usage: android-resources.sh <basedir> <build directory> <framework-res.apk>
#  1. unzip each AAR from <target>/aar-files/{main,test} to <target>/aar/{main,test}/<artifactId>/
#  2. unpack its classes.jar (+ libs/*.jar) into <target>/classes (main) or <target>/test-classes (test)
#  3. rewrite aapt2-only syntax in the library res/ so that aapt v1 accepts it
#  4. aapt package: app res first, then each library res/; R.java for the app and every library
#  5. write <target>/test-classes/com/android/tools/test_config.properties for Robolectric
set -eu

BASEDIR=$1
TARGET=$2
FRAMEWORK=$3
APP_PACKAGE=com.mantou.app

for scope in main test; do
  if [ "$scope" = main ]; then classes="$TARGET/classes"; else classes="$TARGET/test-classes"; fi
  mkdir -p "$classes" "$TARGET/aar/$scope"
  for aar in "$TARGET/aar-files/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$TARGET/aar/$scope/$name"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$classes"
    done
  done
done

# aapt v1 fixes on the library resources (fresh copies, unzipped above)
for res in "$TARGET"/aar/main/*/res; do
  [ -d "$res" ] || continue
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

GEN="$TARGET/generated-sources/aapt"
rm -rf "$GEN"
mkdir -p "$GEN"

set -- package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK"
[ -d "$BASEDIR/src/main/res" ] && set -- "$@" -S "$BASEDIR/src/main/res"
extra=
for dir in "$TARGET"/aar/main/*; do
  [ -d "$dir" ] || continue
  [ -d "$dir/res" ] && set -- "$@" -S "$dir/res"
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && extra="${extra:+$extra:}$pkg"
  fi
done
[ -d "$BASEDIR/src/main/assets" ] && set -- "$@" -A "$BASEDIR/src/main/assets"
[ -n "$extra" ] && set -- "$@" --extra-packages "$extra"
set -- "$@" -J "$GEN" -F "$TARGET/resources.ap_"
aapt "$@"

CONF="$TARGET/test-classes/com/android/tools"
mkdir -p "$CONF"
{
  echo "android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$TARGET/resources.ap_"
  echo "android_custom_package=$APP_PACKAGE"
} > "$CONF/test_config.properties"
