/*
 * Checks the fine and coarse location permissions and reports the outcome to a LocationCallback.
 * query succeeds at once when either permission is already held; otherwise it asks the system for
 * the denied ones. The page must forward its onRequestPermissionsResult here. That call ignores
 * other request codes and succeeds when at least one permission came back granted; if none did, it
 * reports the denied list.
 */
package app.usage;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the location permissions and reports the outcome: granted, fine or coarse (with the
 * request code), or the permissions denied. The page forwards its onRequestPermissionsResult to
 * {@link #onRequestPermissionsResult}.
 */
public class LocationHelper {
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public final int requestCode;
    public final LocationCallback callback;

    public LocationHelper(int requestCode, LocationCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public void query(Activity activity) {
        String[] denied = denied(activity, PERMISSIONS, null);
        // Fewer denied than asked means at least one is held. For example, with only coarse
        // granted, one of two is denied, which still counts as success.
        if (denied.length < PERMISSIONS.length) {
            callback.onQueryResult(requestCode);
        } else {
            activity.requestPermissions(denied, requestCode);
        }
    }

    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode) {
            return;
        }
        // Passing a null activity makes denied() read grantResults instead of the current
        // permission state.
        String[] denied = denied(null, permissions, grantResults);
        // With empty arrays, 0 < 0 is false, so onQueryFailed receives an empty array.
        if (denied.length < permissions.length) {
            callback.onQueryResult(code);
        } else {
            callback.onQueryFailed(denied);
        }
    }

    private static String[] denied(Activity activity, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // grantResults[i] is paired with permissions[i], so grantResults must be at least as
            // long as permissions.
            int result = grantResults != null ? grantResults[i] : activity.checkSelfPermission(permissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied.toArray(new String[0]);
    }

    public interface LocationCallback {
        void onQueryResult(int requestCode);

        void onQueryFailed(String[] deniedPermissions);
    }
}
