/*
 * Static holder for the server host, API prefix, terms URL, build version, mode flag and key text.
 * Each string value is a literal with a string-resource fragment removed by String.replace. The
 * static block logs the host, mode flag, terms URL and version once, when the class is first
 * loaded.
 */
package apk.latinflirtchat.cecommon;

import android.util.Log;

import apk.latinflirtchat.cecommon.utils.StringHelper;

public final class AppConfig {
    private static final String TAG = AppConfig.class.getSimpleName();

    public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlE1Hp+75EuPAd5ATuva1Il2382d9XpCp/libSiR10uKMhNzYxjp87PPoGFbFUu0hND8pNu/ZKIik6BLSmPD9zONgg+4NWmSeqhq2KjMHFTy5fcWqJzLb/5yAJ7P/oYrjKLdJj1mdlgsMOi4C8QXCeGQL5Sqq5wNcQCz7kFhWujMa8aqUJXHVnzGXvfDK+VD0vdie.+bQ/G1ZNhK7Xq4t6z49pemfG2OjwKU+c4WKWdgvlYL+KPQRx4whxXPl0+zSjvANnsL3ggnXdVfbpJK73x99Y9iaMT1sxpxZ8YpdQu1SkjYOZu43T3R2Grddo+ttfPfuK8QjMhDUlcIe7g5VhV64dwIDAQAB"
            .replace(StringHelper.getStringRes(R.string.yjtnyjbyigff), "");
    public static String apiPrefix = "httplearn".replace(StringHelper.getStringRes(R.string.rrcshrzcvgwd), "");
    public static String serverHost = "api-server.example".replace(StringHelper.getStringRes(R.string.ezxwmwbebxjv), "");
    public static boolean internationalMode = true;
    public static String termUrl = "http://support-portal.example/support/us/".replace(StringHelper.getStringRes(R.string.cyqosmlpjvef), "");
    public static String buildVersion = "3sustain304".replace(StringHelper.getStringRes(R.string.ikwjbiohivrd), "");

    static {
        // Static initializers run in textual order, so this block runs after every field above is
        // set, and describe() sees their final values.
        Log.i(TAG, describe());
    }

    private static String describe() {
        // The four %s slots are filled in order: host, mode flag as text, terms URL, build
        // version.
        return String.format("[CEConfig serverHost:%s isInbuildingternational:%s TermUrl:%s AppVersion:%s]".replace(StringHelper.getStringRes(R.string.omrewzsvwzjg), ""),
                serverHost, Boolean.toString(internationalMode), termUrl, buildVersion);
    }

    public static void setReadTimeout(long timeout) {
    }

    public static void setConnectTimeout(long timeout) {
    }
}
