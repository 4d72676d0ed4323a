// Stand-in for permissions-dispatcher's PermissionUtils (2.x needs the unserved hotchemi artifact, 4.x needs androidx), under the callers' ProGuard names.
package a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class b_2 {
    private b_2() {
    }

    /** getTargetSdkVersion */
    public static int a(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** hasSelfPermissions: true when every permission is granted. */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** verifyPermissions: true when there are results and all are granted. */
    public static boolean a(int... grantResults) {
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** shouldShowRequestPermissionRationale: true when any permission asks for one. */
    public static boolean a(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }
}
