/*
 * Wraps the app's private SharedPreferences file, named after the package, with typed getters and
 * setters and a JSON-object reader. The singleton is built from the first context passed to
 * getInstance; later contexts are ignored.
 */
package app.usage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

public class PrefsStore {

    /**
     * Static, so constructing another PrefsStore reassigns the file that every instance reads.
     */
    public static SharedPreferences prefs;

    public static PrefsStore instance;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName()
                ,Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(Context context) {
        if (instance==null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }


    public int getInt(String key, int defVal) {
        return prefs.getInt(key,defVal);
    }

    public long getLong(String key, long defVal) {
        return prefs.getLong(key,defVal);
    }

    public String getString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    public boolean getBoolean(String key, boolean defVal) {
        return prefs.getBoolean(key,defVal);
    }

    public void putInt(String key, int val) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // failed write is not reported to the caller.
        prefs.edit().putInt(key, val).apply();
    }

    public void putLong(String key, long val) {
        prefs.edit().putLong(key,val).apply();
    }

    public void putString(String key, String val) {
        prefs.edit().putString(key,val).apply();
    }

    public void putBoolean(String key, boolean val) {
        prefs.edit().putBoolean(key,val).apply();
    }

    public <T> T getObject(String key, Class<T> type) {
        // The stored string must be JSON matching type, as written through putString.
        String json = getString(key, "");
        return JSONObject.parseObject(json, type);
    }


}
