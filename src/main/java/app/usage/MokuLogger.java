/*
 * Writes each message at error level under the given tag, prefixed with "Moku >> ".
 */
package app.usage;

import android.util.Log;

public class MokuLogger {
    public static void logError(String tag, String message) {
        Log.e(tag, "Moku >> "+message);
    }
}
