package app.usage;

import android.util.Log;

public class MokuLogger {
    /**
     * Always logs at error level with a "Moku >> " prefix.
     */
    public static void logError(String tag, String s) {
        Log.e(tag, "Moku >> "+s);
    }
}
