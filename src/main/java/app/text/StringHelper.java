/*
 * Small helpers. One makes a StringBuilder, one joins two strings with +, and one writes a single
 * string value into a named SharedPreferences file with apply(), which saves to disk in the
 * background.
 */
package app.text;

import android.content.Context;

public class StringHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concatPlain(String first, String second) {
        return first + second;
    }

    public static void putSharedPreference(Context context, String spName, int mode, String key, String value) {
        context.getSharedPreferences(spName, mode).edit().putString(key, value).apply();
    }
}
