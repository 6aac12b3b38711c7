package PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.loader.ImageLoader;

/** Replacement for a renamed image-loader class: hands on to app.image.loader (over Glide). */
public class oOooou11aoOooou44eu11a {
    private final ImageLoader loader;

    private oOooou11aoOooou44eu11a(ImageLoader loader) {
        this.loader = loader;
    }

    public static oOooou11aoOooou44eu11a O000oŠO000o͗Š(Context context) {
        return new oOooou11aoOooou44eu11a(ImageLoader.with(context));
    }

    public O0Oo0u169O0Oo0uc92u169_2<Bitmap> oOOooşoOOooವş() {
        return new O0Oo0u169O0Oo0uc92u169_2<>(loader.asBitmap());
    }
}
