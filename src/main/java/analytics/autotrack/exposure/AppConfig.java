/*
 * Collects device and app identifiers for an analytics layer and caches them in one shared
 * instance, whose DeviceInfo fields are filled lazily. Most getters return the cached field when
 * it is set, and otherwise read it from the package manager, manifest metadata, system services,
 * network interfaces or private SharedPreferences. Client id, device id and MAC values pass
 * through encrypt before they are cached or persisted. The device id falls back from a stored id
 * to the telephony device id, then the MAC, then a generated time-based id.
 * FeatureFlags.collectDeviceInfo gates hardware reads; getSign and updateDeviceId read cache.cuid,
 * so getCuid should run before them.
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备信息存储管理类
 */
public class AppConfig {
    /**
     * Single shared instance created by the first getInstance call; all callers that go through
     * getInstance share the same cache fields.
     */
    public static AppConfig instance;
    /**
     * Filled lazily by the getters below: a null or empty field means the value has not been read
     * yet, and getVersionCode treats -1 the same way.
     */
    public DeviceInfo cache = new DeviceInfo(); // 设备信息的几个变量
    public TraceHeader trace = new TraceHeader();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Returns plaintext and caches nothing, e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". When
     * collection is disabled or the lookup is empty, the fixed address 02:00:00:00:00:00 is
     * returned with its colons kept.
     */
    public static String getMacAddress(Context context) {
        if (!FeatureFlags.getInstance().collectDeviceInfo) {
            return "02:00:00:00:00:00";
        }
        String mac = DeviceUtils.getWifiMacAddress(context);
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.replaceAll(":", "");
        } else {
            mac = "02:00:00:00:00:00";
        }
        return mac;
    }

    /** The frame's sign: the MD5 of the app key and the client id. */
    public String getSign() {
        // Both fields come straight from the cache, so getStatId and getCuid must have filled them
        // first; otherwise the literal text "null" enters the hash input, as in "null|null".
        return AutoTrackUtils.md5Hex((cache.statId + "|" + cache.cuid).getBytes());
    }

    public String getStatId(Context context) {
        // A null lookup result is not remembered, so the metadata read repeats on the next call.
        if (cache.statId == null) {
            cache.statId = DeviceUtils.getMetaData(context, "BaiduMobAd_STAT_ID");
        }
        return cache.statId;
    }

    /**
     * 获取app 内部版本号
     *
     * @return 内部版本号
     */
    public int getVersionCode(Context context) {
        // If getPackageInfo throws, 1 is cached, so the failed lookup is not retried.
        if (cache.versionCode == -1) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            int versionCode = 1;
            try {
                versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
            } catch (Exception e) {
            }
            cache.versionCode = versionCode;
        }
        return cache.versionCode;
    }

    /**
     * 获取app名称
     *
     * @return app 名称
     */
    public String getAppName(Context context) {
        // A null or empty name is looked up again on every call.
        if (TextUtils.isEmpty(cache.appName)) {
            cache.appName = DeviceUtils.getAppName(context);
        }

        return cache.appName;
    }

    /**
     * @return true 加密 false 不加密
     */
    public String getCuid(Context context, boolean isBase64) {
        // isBase64 true returns the cached encrypted, Base64-encoded client id; false returns its
        // decrypted plaintext, or null. Before either, each call clears the cuid, cuidsec_1 and
        // cuidsec_2 preference entries.
        PrefsHelper prefsHelper = PrefsHelper.instance;
        if (prefsHelper.getPreferences(context).getString("cuid", null) != null)
            prefsHelper.remove(context, "cuid");
        prefsHelper.putString(context, "cuidsec_1", "");
        prefsHelper.remove(context, "cuidsec_1");
        prefsHelper.remove(context, "cuidsec_1");
        prefsHelper.remove(context, "cuidsec_2");

        // Built only when the cache is empty. If AutoTrackUtils.getCuid returns null, the matcher
        // throws, the exception is swallowed and cache.cuid stays null, so the next call tries
        // again.
        if (null == cache.cuid || "".equalsIgnoreCase(cache.cuid)) {
            try {
                cache.cuid = AutoTrackUtils.getCuid(context);

                // Removes spaces, tabs and line breaks, e.g. "ab c\n" becomes "abc".
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(cache.cuid);
                cache.cuid = m.replaceAll("");
                //加密
                cache.cuid = encrypt(cache.cuid);
            } catch (Exception e) {
            }
        }
        // Returns the stored encrypted form as is, which may be null if creation failed.
        if (isBase64)
            return cache.cuid;
        else {

            try {
                String cuidPare = cache.cuid;
                String cuidPareDecryStr = null;
                byte[] cuidPareDecry = null;
                if (!TextUtils.isEmpty(cuidPare)) {
                    // Reverses encrypt: Base64 decode, then decrypt with mode 1, the same mode
                    // encrypt uses. An empty cache or any exception yields null.
                    cuidPareDecry = AutoTrackUtils.decrypt(1, Base64Utils.decode(cuidPare.getBytes()));
                    if (null != cuidPareDecry) {
                        cuidPareDecryStr = new String(cuidPareDecry);
                    }
                }
                return cuidPareDecryStr;
            } catch (Exception ex) {
            }
            return null;
        }
    }

    /**
     * The branch is chosen by the stored SHARED_ID_TRANSVEST flag. When it is set, the id is an
     * encrypted MAC persisted under SHARED_KEY_MAC. Otherwise a stored id under SHARED_KEY_ID is
     * validated and re-encrypted, falling back to the telephony device id and then to the MAC
     * through updateDeviceId.
     */
    public String getDeviceId(TelephonyManager tm, final Context context) {
        String androidID = "";
        // An empty result, such as macId "" below, is not treated as cached, so the full
        // resolution runs again next call.
        if (!TextUtils.isEmpty(cache.deviceId)) {// 已缓存则直接返回
            return cache.deviceId;
        }
        SharedPreferences sharedPreferences;
        boolean isForeignApp =
                context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(
                        SHARED_ID_TRANSVEST,
                        false);
        if (isForeignApp) {
            String macId = "";
            if (FeatureFlags.getInstance().collectDeviceInfo) {
                if (!TextUtils.isEmpty(cache.tvMac)) {
                    macId = cache.tvMac;
                } else {
                    sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
                    // A persisted encrypted MAC is reused without reading hardware again.
                    String savedMac = sharedPreferences.getString(
                            SHARED_KEY_MAC, null);
                    if (!TextUtils.isEmpty(savedMac)) {
                        cache.tvMac = savedMac;
                        macId = savedMac;
                    } else {
                        String mac = null;
                        if (FeatureFlags.getInstance().collectDeviceInfo) {
                            // 1.尝试从linux文件系统中获取
                            StringBuffer buffer = new StringBuffer();
                            Reader fstream = null;
                            try {
                                // Reads the eth0 address file in 20-char chunks. A typical line
                                // such as "aa:bb:cc:dd:ee:ff\n" is 18 chars and arrives as one
                                // chunk, so it is appended with '\r' dropped; trim and colon
                                // removal then give "aabbccddeeff".
                                char[] temp = new char[20];
                                fstream = new InputStreamReader(new FileInputStream("/sys/class/net/eth0/address"));
                                for (int num = -1; (num = fstream.read(temp)) != -1;) {
                                    if (20 == num && '\r' != temp[19]) {
                                        System.out.print(temp);
                                        continue;
                                    }
                                    for (int i = 0; i < num; i++) {
                                        if (temp[i] != '\r')
                                            buffer.append(temp[i]);
                                    }
                                }
                                mac = buffer.toString().trim().replaceAll(":", "");
                            } catch (Exception ex) {
                                // Any read failure, such as a missing file, leaves mac null so the
                                // interface scan runs next.
                                mac = null;
                            } finally {
                                try {
                                    if (null != fstream)
                                        fstream.close();
                                } catch (Exception e1) {
                                }
                            }
                            // 2.从网络接口中获取
                            if (TextUtils.isEmpty(mac)) {
                                byte[] mHardwareAddress = null;
                                StringBuffer sbf = new StringBuffer();
                                try {
                                    // Considers only non-loopback IPv4 addresses. A site-local
                                    // address records its interface's hardware address and keeps
                                    // scanning; a non-link-local one records it and breaks. The
                                    // break exits only the inner loop, so a later interface can
                                    // still replace the address.
                                    Enumeration<?> e = NetworkInterface.getNetworkInterfaces();
                                    while (e.hasMoreElements()) {
                                        NetworkInterface nif = (NetworkInterface) e.nextElement();
                                        Enumeration<?> en = nif.getInetAddresses();
                                        while (en.hasMoreElements()) {
                                            InetAddress ip = (InetAddress) en.nextElement();
                                            if (!ip.isAnyLocalAddress() && (ip instanceof Inet4Address) && !ip.isLoopbackAddress()) {
                                                if (ip.isSiteLocalAddress()) {
                                                    mHardwareAddress = nif.getHardwareAddress();
                                                } else if (!ip.isLinkLocalAddress()) {
                                                    mHardwareAddress = nif.getHardwareAddress();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }

                                if (null != mHardwareAddress) {
                                    for (int i = 0; i < mHardwareAddress.length; i++) {
                                        // Bytes are signed, and toHexString(-1) gives "ffffffff".
                                        // Prefixing "00" and keeping the last three chars yields
                                        // "ff:", and for 10 gives "00a:" → "0a:".
                                        int value = mHardwareAddress[i];
                                        String str_mac = "00" + Integer.toHexString(value) + ":";
                                        sbf.append(str_mac.substring(str_mac.length() - 3));
                                    }
                                    // Drops the trailing colon, then strips the rest, e.g. "0a:ff"
                                    // becomes "0aff".
                                    mac = sbf.substring(0, sbf.length() - 1);
                                    mac = mac.replaceAll(":", "");
                                } else {// 3.从获取库中取
                                    String localMac = DeviceUtils.getLocalMac(1, context);
                                    mac = localMac.replaceAll(":", "");
                                }
                            }
                        }
                        // Only a non-empty MAC is encrypted, cached and committed. Otherwise tvMac
                        // becomes "", so the next call retries the hardware reads.
                        String encryptedMac = TextUtils.isEmpty(mac) ? null : encrypt(mac);
                        if (!TextUtils.isEmpty(encryptedMac)) {
                            cache.tvMac = encryptedMac;
                            sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
                                    Context.MODE_PRIVATE);
                            sharedPreferences.edit().putString(SHARED_KEY_MAC, cache.tvMac).commit();
                            macId = cache.tvMac;
                        } else {
                            cache.tvMac = "";
                        }
                    }
                }
            }
            cache.deviceId = macId;
            return cache.deviceId;
        } else {
            sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            // SHARED_KEY_ID is read here, but this class never writes it.
            String encycyDeviceId = sharedPreferences.getString(SHARED_KEY_ID, "");
            if (!TextUtils.isEmpty(encycyDeviceId)) {
                boolean flag = true;
                String content = null;
                try {
                    // Mode 1 is tried first. Decrypted content is rejected if it is empty,
                    // contains '+' or '=', or is longer than 30 chars, e.g. "abc=" is rejected,
                    // and the flow then falls through to the telephony path.
                    content = new String(AutoTrackUtils.decrypt(1,
                            Base64Utils.decode(encycyDeviceId.getBytes())));
                } catch (Exception e) {
                    flag = false;
                    e.printStackTrace();
                }

                if (flag) {
                    if (TextUtils.isEmpty(content) || content.contains("+") || content.contains("=") ||
                            content
                                    .length() > 30) {
                        content = null;
                        encycyDeviceId = "";
                    }
                } else {
                    // Mode 2 runs only when mode 1 threw. If mode 2 throws too, the stored string
                    // itself is cached and returned undecrypted.
                    flag = true;
                    try {
                        content = new String(AutoTrackUtils.decrypt(
                                2,
                                Base64Utils.decode(encycyDeviceId.getBytes())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        flag = false;
                    }
                    if (flag) {
                        if (TextUtils.isEmpty(content) || content.contains("+") || content.contains(
                                "=") ||
                                content
                                        .length() > 30) {
                            content = null;
                            encycyDeviceId = "";
                        }
                    } else {
                        cache.deviceId = encycyDeviceId;
                        return encycyDeviceId;
                    }
                }
                // Valid content is re-encrypted by updateDeviceId; its boolean result is not used
                // here.
                if (!TextUtils.isEmpty(content)) {
                    updateDeviceId(context, content, true);
                    return cache.deviceId;
                }
            }
            // 文件中无ID，或者为空，
            if (null != tm) {// 读取IMEI地址
                if (FeatureFlags.getInstance().collectDeviceInfo) {
                    final Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                    String imei = "";
                    try {
                        // Any exception, such as a missing permission, leaves imei as "".
                        imei = tm.getDeviceId();
                        if (null != imei) {
                            Matcher m = p.matcher(imei);
                            imei = m.replaceAll("");
                        }
                    } catch (Exception e) {
                    }

                    androidID = imei;
                }
            }
            // The all-zero value counts as absent. An accepted value is encrypted into the cache
            // but not written to preferences.
            if (!TextUtils.isEmpty(androidID) && !androidID.equals("000000000000000")) {
                cache.deviceId = encrypt(androidID);
                return cache.deviceId;
            } else {
                // getMacAddress always returns a non-empty string, so updateDeviceId sets
                // cache.deviceId here.
                if (updateDeviceId(context, getMacAddress(context), false)) {
                    return cache.deviceId;
                }
            }
        }
        return cache.deviceId;
    }

    // 获取连接类型
    public String getNetworkType(Context context) {
        // Cached after the first success, so later connectivity changes are not reflected. For
        // mobile data the subtype replaces the type, e.g. "LTE" instead of "MOBILE", and Wi-Fi
        // stays "WIFI". With no active network "" is cached, so the lookup is retried.
        if (TextUtils.isEmpty(cache.networkType)) {
            String typeName = "";
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    typeName = activeNetworkInfo.getTypeName();
                    try {
                        if (!typeName.equals("WIFI") && activeNetworkInfo.getSubtypeName() != null) {
                            typeName = activeNetworkInfo.getSubtypeName();
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            cache.networkType = typeName;
        }
        return cache.networkType;
    }

    // 获取运营商
    public String getNetworkOperator(TelephonyManager tm) {
        if (TextUtils.isEmpty(cache.networkOperator)) {
            // tm must be non-null; the operator code is read once and then served from the cache.
            cache.networkOperator = tm.getNetworkOperator();
        }
        return cache.networkOperator;
    }

    /**
     * 获取wlan mac地址
     */
    public String getWlanMac(Context context, boolean isHttpsByList) {
        // Yields an encrypted Wi-Fi MAC or "". The fixed address stripped of colons,
        // "020000000000", is the value that marks no real address.
        String value = "02:00:00:00:00:00";
        String curVersionMac;
        curVersionMac = value.replace(":", "");
        if (!isHttpsByList) {// 不打开WIFI开关
            // On API 23 and later without isHttpsByList, returns encrypt("020000000000") before
            // any cache or preference lookup, and stores nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0及以上系统直接返回默认值
                return encrypt(curVersionMac);
            }
        }
        if (!TextUtils.isEmpty(cache.wlanMac)) {
            return cache.wlanMac;
        }

        SharedPreferences shareP = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // An address persisted by an earlier call is reused without reading hardware.
        String key = shareP.getString(SHARED_KEY_WLAN_MAC, null);// xml中取出
        if (!TextUtils.isEmpty(key)) {
            cache.wlanMac = key;
            return cache.wlanMac;
        }

        if (isHttpsByList) {
            value = "";
            if (FeatureFlags.getInstance().collectDeviceInfo) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    value = DeviceUtils.getWifiMacAddress(context);
                } else {
                    // 从wlan0接口读取硬件地址
                    try {
                        // Only the interface named wlan0 is used; the loop stops after it is
                        // found.
                        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            if (!ni.getName().equalsIgnoreCase("wlan0")) {
                                continue;
                            }
                            byte[] hardwareAddress = ni.getHardwareAddress();
                            if (hardwareAddress == null) {
                                // wlan0 without a hardware address leaves value as "".
                                break;
                            }
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < hardwareAddress.length; i++) {
                                // For a Byte argument, %02x formats the unsigned byte, so -1
                                // prints "ff:" and 10 prints "0a:".
                                builder.append(String.format("%02x:", hardwareAddress[i]));
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            value = builder.toString();
                            break;
                        }
                    } catch (Throwable e) {
                        value = "";
                    }
                }
                if (!TextUtils.isEmpty(value)) {
                    value = value.replaceAll(":", "");
                }
            }
        } else {
            // When collection is disabled, getMacAddress returns the fixed address, which the
            // check below turns into "".
            value = getMacAddress(context);
        }

        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        // Only a real address is encrypted, cached and committed. Both empty and "020000000000"
        // clear the cache and return "", so the next call tries again.
        if (!TextUtils.isEmpty(value) && !curVersionMac.equals(value.replace(":", ""))) {

            value = encrypt(value);

            cache.wlanMac = value;

            shareP = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
            shareP.edit().putString(SHARED_KEY_WLAN_MAC, cache.wlanMac).commit();
            return cache.wlanMac;
        }
        cache.wlanMac = "";
        return "";
    }


    /**
     * oriData must be non-null. Bytes use the platform default charset, and mode 1 matches the
     * decrypt calls above.
     */
    public String encrypt(String oriData) {
        return AutoTrackUtils.encrypt(1, oriData.getBytes());
    }

    /**
     * 生成uuid
     */
    public String generateUuid() {
        UUID uuid = UUID.randomUUID();
        // Yields 32 lowercase hex chars, since UUID.toString separates its five groups with four
        // dashes.
        String id = uuid.toString().replace("-", "");
        return id;
    }

    /**
     * 设置自定义userid
     *
     * @param context Context实例
     * @param userId  自定义id
     */
    public void setCustomUserId(Context context, String userId) {
        // A null or empty id is stored as "", so the key is always overwritten; commit writes
        // synchronously.
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        SharedPreferences shareP =
                context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        shareP.edit().putString("last_custom_userid", userId).commit();
    }

    /**
     * 获取渠道名
     */
    public String getChannel(Context context) {
        try {
            // Runs only while the cache is empty. When the setchannelwithcode flag is true, the
            // stored channel value is used first and manifest metadata only when it is empty;
            // otherwise metadata is used directly. Exceptions are swallowed, and whatever the
            // cache then holds is returned.
            if (cache.channel == null || cache.channel.equals("")) {
                boolean channelWithCode = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
                        .getBoolean(SHARED_PREFERENCE_CHANNEL_WITH_CODE, false);
                if (channelWithCode) {
                    cache.channel = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
                            .getString(SHARED_PREFERENCE_CHANNEL_WITH_CODE_V, null);
                }
                if (channelWithCode) {
                    if (cache.channel == null || cache.channel.equals("")) {
                        cache.channel = DeviceUtils.getMetaData(context, "BaiduMobAd_CHANNEL");
                    }
                } else {
                    cache.channel = DeviceUtils.getMetaData(context, "BaiduMobAd_CHANNEL");
                }

            }
        } catch (Exception e) {
        }
        return cache.channel;
    }

    /**
     * Private preference file that every key below is stored in; it is package-private, so other
     * classes in this package can open it too.
     */
    static final String SHARED_PREFERENCE_NAME = "__Baidu_Stat_SDK_SendRem";
    private static final String SHARED_PREFERENCE_CHANNEL_WITH_CODE = "setchannelwithcode";
    private static final String SHARED_PREFERENCE_CHANNEL_WITH_CODE_V = "setchannelwithcodevalue";
    /**
     * Boolean flag that selects the MAC-based branch of getDeviceId.
     */
    private static final String SHARED_ID_TRANSVEST = "mtjtv";
    private static final String SHARED_KEY_ID = "encrypt_device_id";
    /**
     * Holds the encrypted MAC for the flagged branch of getDeviceId.
     */
    private static final String SHARED_KEY_MAC = "mtjsdkmacsstv_1";
    /**
     * Holds the encrypted Wi-Fi MAC written by getWlanMac.
     */
    private static final String SHARED_KEY_WLAN_MAC = "mtjsdkmacss2_1";

    /**
     * 更新DeviceID存储
     *
     * @return 1.id为空，不更新，返回false;2.是固定值且cuid可解密，更新，返回innorOut;3.其余情况，更新，返回true;
     */
    public boolean updateDeviceId(Context context, String id, boolean innorOut) {
        // Only cache.deviceId is written; nothing is persisted. For "02:00:00:00:00:00", an empty
        // or undecryptable cuid gives an encrypted time-based id and true. If cuid decrypts, the
        // result is encrypt("020000000000") and innorOut. Any other id, e.g. "AA:BB", gives
        // encrypt("AABB") and true.
        boolean updated = true;
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Colons are removed before both the fixed-value comparison and encryption.
        id = id.replace(":", "");
        if (id.equals("02:00:00:00:00:00".replace(":", ""))) {
            if (TextUtils.isEmpty(cache.cuid)) {
                cache.deviceId = encrypt(getOrCreateDeviceId(context));
            } else {
                String cuidPareDecryStr = "";
                byte[] cuidPareDecry = null;
                try {
                    cuidPareDecry = AutoTrackUtils.decrypt(1, Base64Utils.decode(cache.cuid.getBytes()));
                    if (null != cuidPareDecry) {
                        cuidPareDecryStr = new String(cuidPareDecry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(cuidPareDecryStr)) {
                    cache.deviceId = encrypt(getOrCreateDeviceId(context));
                    updated = true;
                } else {
                    cache.deviceId = encrypt(id);
                    updated = innorOut;
                }
            }
        } else {// 固定值除外
            cache.deviceId = encrypt(id);
        }

        return updated;
    }

    /**
     * Returns the persisted plaintext id stored under device_id_1. When that id is missing or all
     * zeros, a new one is built, committed and reused on later calls.
     */
    public final String getOrCreateDeviceId(Context context) {
        String uuid;
        SharedPreferences shareP = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        String uuidKey = "device_id_1";
        String deviceid = "";
        uuid = shareP.getString(uuidKey, null);
        if (TextUtils.isEmpty(uuid) || uuid.equals("000000000000000")) {
            // The id is "hol", then the hash code of the current epoch milliseconds as decimal
            // text, then "mes"; the hash may be negative, giving a form like "hol-123mes".
            long ctime = (new Date().getTime());
            deviceid += ctime;
            uuid = "hol" + deviceid.hashCode() + "mes";
            shareP.edit().putString(uuidKey, uuid).commit();
        }
        return uuid;
    }
}
