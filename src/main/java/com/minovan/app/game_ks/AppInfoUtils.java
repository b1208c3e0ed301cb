/*
 * Reads the digest of a package's signing certificate, as colon-separated upper-case hex.
 */
package com.minovan.app.game_ks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class AppInfoUtils {
    private static AppInfoUtils instance;

    public static synchronized AppInfoUtils getInstance() {
        if (instance == null) {
            instance = new AppInfoUtils();
        }
        return instance;
    }

    /**
     * type is a MessageDigest algorithm such as "SHA1"; a missing package or signature throws.
     */
    public String getSignInfo(Context context, String packageName, String type) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        byte[] digest = MessageDigest.getInstance(type).digest(info.signatures[0].toByteArray());
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
