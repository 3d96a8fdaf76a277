/*
 * Wraps Android SharedPreferences storage under several preference file names, giving named
 * getters and setters for cached JSON strings, timestamps, counters and flags. The lock, invite,
 * weather, task-id and guard accessors delegate to the Preferences helper, passing a file name, a
 * key and a default. The generic ...Sp helpers open the file named by UPDATETIME directly, and the
 * ...Save... helpers open the one named by SP_LONG_NAME. Each helper resolves its file by name on
 * every call, so a value written by one method is seen by any other that uses the same file name
 * and key. Every helper that opens a file directly returns a fixed fallback, or writes nothing,
 * when the Context is null.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    /**
     * Preference file name shared by the ad list, invite and lock-screen accessors below.
     */
    public static final String SP_NAME = "lock";
    /**
     * Preference file name used by every generic ...Sp helper and by the update count, time and
     * word accessors; clearSp empties this file.
     */
    public static final String UPDATETIME = "updatencstxfz";
    public static final String SP_AD_LIST = "web_ad";
    public static final String LOCK_AD_CLICK_LIST = "lock_ad_click_list";
    public static final String LOCK_FLOAT_AD_LIST = "lock_float_ad_list";
    public static final String LOCK_FLOAT_AD_TIME = "lock_float_ad_time";
    public static final String INVITE_TASK = "invite_task";
    public static final String INVITE_NAV = "invite_nav";
    public static final String LOCK_RIGHT_NAV = "lock_right_nav";
    public static final String LOCK_RIGHT_WEATHER = "lock_right_weather";
    public static final String LOCK_RIGHT_TIME = "lock_right_time";
    /**
     * Fallback JSON passed as the default by getInviteNav and also by getSpTaskid; it holds an
     * inviteinfo array, a banner array and status fields.
     */
    public static final String INVITE_NAV_DEFUALT = "{\"inviteinfo\":[{\"nid\":\"25\",\"name\":\"\\u5fae\\u4fe1\\u9080\\u8bf7\",\"icon\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f1685b750.png\",\"url\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f1685b750.png\",\"action\":\"1\"},{\"nid\":\"26\",\"name\":\"QQ\\u9080\\u8bf7\",\"icon\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f14c8b249.png\",\"url\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f14c8b249.png\",\"action\":\"2\"},{\"nid\":\"27\",\"name\":\"\\u670b\\u53cb\\u5708\\u9080\\u8bf7\",\"icon\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f12f398b8.png\",\"url\":\"www.app.example\",\"action\":\"3\"},{\"nid\":\"28\",\"name\":\"QQ\\u7a7a\\u95f4\\u9080\\u8bf7\",\"icon\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f117bf9a8.png\",\"url\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/08\\/5960916e7764b.png\",\"action\":\"4\"},{\"invitecode\":\"20\"},{\"nid\":\"29\",\"name\":\"\\u4e8c\\u7ef4\\u7801\\u9080\\u8bf7\",\"icon\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f0ef236a0.png\",\"url\":\"www.share.example\",\"action\":\"5\"}],\"banner\":[{\"nid\":\"33\",\"name\":\"banner1\",\"icon\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f0699a5c7.png\",\"url\":\"www.app.example\"},{\"nid\":\"34\",\"name\":\"banner2\",\"icon\":\"http:\\/\\/image.app.example\\/avatar\\/201707\\/10\\/5962f0d7bf37f.png\",\"url\":\"www,app.example\"}],\"lativemoney\":\"0\",\"expand\":\"0\",\"status\":1,\"msg\":\"\\u83b7\\u53d6\\u6210\\u529f\"}";

    public static final String GET_NEWS_COLUMN_FROM_NET = "column_time";
    /**
     * A file name separate from UPDATETIME, so clearSp leaves the values written by the ...Save...
     * helpers untouched.
     */
    public static final String SP_LONG_NAME = "long_name";


    /**
     * File name for the task id, which is read and written only under the key id.
     */
    public static final String SP_TASKID = "abc_back";


    /**
     * This file name pairs with GUARDSWARNDATA, which is the key of the guard warning int inside
     * this file.
     */
    public static final String GUARDSWARNDIALOG = "guards_warn";

    public static final String GUARDSWARNDATA = "guards_data";

    /**
     * Default weather JSON passed by getLockRightWeather until a real payload is saved; it carries
     * date, wendu, kongqi, tianqi and url fields.
     */
    public static final String WEATHER_ORIGIN_DATA="{\"date\":\"2017-07-08\",\"wendu\":29.5,\"kongqi\":\"\\u826f\",\"tianqi\":\"\\u9634\",\"url\":\"http:\\/\\/m.weather.com.cn\"}";

    /**
     * Passes null as the default, so callers must null-check before parsing the ad JSON.
     */
    public static String getADList(Context context) {
        return Preferences.getStringFrom(SP_NAME, context, SP_AD_LIST, null);
    }

    public static void setADList(Context context, String json) {
        Preferences.putStringTo(SP_NAME, context, SP_AD_LIST, json);
    }



    public static String getInviteTask(Context context) {
        return Preferences.getStringFrom(SP_NAME, context, INVITE_TASK, null);
    }

    /**
     * Uses the literal key invite_nav_new rather than the INVITE_NAV constant, so this getter and
     * setInviteNav must keep the same literal; INVITE_NAV_DEFUALT is the default passed.
     */
    public static String getInviteNav(Context context) {
        return Preferences.getStringFrom(SP_NAME, context, "invite_nav_new", INVITE_NAV_DEFUALT);
    }

    public static void setInviteTask(Context context, String json) {
        Preferences.putStringTo(SP_NAME, context, INVITE_TASK, json);
    }

    public static void setInviteNav(Context context, String json) {
        Preferences.putStringTo(SP_NAME, context, "invite_nav_new", json);
    }

    /**
     * Passes null as the default, so there is no nav JSON until setLockRightNav has run.
     */
    public static String getLockRightNav(Context context) {
        return Preferences.getStringFrom(SP_NAME, context, LOCK_RIGHT_NAV, null);
    }

    public static void setLockRightNav(Context context, String json) {
        Preferences.putStringTo(SP_NAME, context, LOCK_RIGHT_NAV, json);
    }


    /**
     * Passes WEATHER_ORIGIN_DATA as the default rather than null, so callers have weather JSON to
     * parse before any save.
     */
    public static String getLockRightWeather(Context context) {
        return Preferences.getStringFrom(SP_NAME, context, LOCK_RIGHT_WEATHER, WEATHER_ORIGIN_DATA);
    }

    public static void setLockRightWeather(Context context, String json) {
        Preferences.putStringTo(SP_NAME, context, LOCK_RIGHT_WEATHER, json);
    }

    /**
     * The 0L default lets callers tell a time that was never saved apart from any positive stored
     * time.
     */
    public static Long getLockRightTime(Context context) {
        return Preferences.getLongFrom(SP_NAME, context, LOCK_RIGHT_TIME, 0L);
    }

    public static void setLockRightTime(Context context, Long time) {
        Preferences.putLongTo(SP_NAME, context, LOCK_RIGHT_TIME, time);
    }

    /**
     * Uses its own file, SP_TASKID, with the key id; the default passed is the invite-nav JSON
     * INVITE_NAV_DEFUALT, not an empty id.
     */
    public static String getSpTaskid(Context context) {
        return Preferences.getStringFrom(SP_TASKID, context, "id", INVITE_NAV_DEFUALT);
    }

    public static void setSpTaskid(Context context, String json) {
        Preferences.putStringTo(SP_TASKID, context, "id", json);
    }


    /**
     * Passes 0 as the default; the int lives in the file GUARDSWARNDIALOG under the key
     * GUARDSWARNDATA.
     */
    public static int getGuardWarn(Context context) {
        return Preferences.getIntFrom(GUARDSWARNDIALOG, context, GUARDSWARNDATA, 0);
    }

    public static void setGuardWarn(Context context, int json) {
        Preferences.putIntTo(GUARDSWARNDIALOG, context, GUARDSWARNDATA, json);
    }



    /**
     * Reads a flag from the UPDATETIME file. def applies only when the Context is non-null; a null
     * Context yields false even if def is true.
     */
    public static boolean getBooleanFrom(Context c, String key, boolean def) {
        if(c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            return sp.getBoolean(key, def);

        }
        return false;
    }


    /**
     * Stores the counter under the fixed key count, with the UPDATETIME file name passed to
     * Preferences.
     */
    public static int getIntFromUpdateCount(Context c, int def) {
        return Preferences.getIntFrom(UPDATETIME, c, "count", def);
    }

    public static void putIntToUpdateCount(Context c, int value) {
        Preferences.putIntTo(UPDATETIME, c, "count", value);
    }

    public static void removeIntForUpdateCount(Context c) {
        Preferences.removeInt(UPDATETIME, c, "count");

    }

    public static long getLongFromUpdateTime(Context c, long def) {
        return Preferences.getLongFrom(UPDATETIME, c, "time", def);
    }

    public static void putLongToUpdateTime(Context c, long value) {
        Preferences.putLongTo(UPDATETIME, c, "time", value);
    }

    public static void removeLongForUpdateTime(Context c) {
        Preferences.removeLong(UPDATETIME, c, "time");

    }

    /**
     * Same file as getBooleanSp, but it defaults to true both for a missing key and for a null
     * Context, which suits flags that start enabled.
     */
    public static boolean getUnBooleanSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            return sp.getBoolean(key, true);
        }
        return true;
    }


    /**
     * Defaults to false for a missing key or a null Context.
     */
    public static boolean getBooleanSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            return sp.getBoolean(key, false);
        }
        return false;
    }

    public static int getIntSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            return sp.getInt(key, 0);
        }
        return 0;
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following getIntSp sees the new value without waiting.
     */
    public static void putIntSp(Context c, String key, int value) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static void putLongSp(Context c, String key, long value) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * Returns an empty string rather than null for a missing key or a null Context.
     */
    public static String getStringSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            return sp.getString(key, "");
        }
        return "";

    }

    /**
     * The 0L default covers both a missing key and a null Context.
     */
    public static long getLongSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            return sp.getLong(key, 0L);
        }
        return 0L;
    }

    /**
     * Deletes one key from the UPDATETIME file; clearLongSp below has the same effect for a key of
     * any type.
     */
    public static void removeSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.remove(key);
            ed.apply();
        }
    }

    /**
     * Removes every key in the UPDATETIME file, including flags written by the put...Sp helpers;
     * files named SP_NAME and SP_LONG_NAME are not affected.
     */
    public static void clearSp(Context c) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.clear();
            ed.apply();
        }
    }

    public static void clearLongSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.remove(key);
            ed.apply();
        }
    }

    /**
     * putBooleanTo below writes the same file and key with the same result, chaining apply() onto
     * putBoolean.
     */
    public static void putBooleanSp(Context c, String key, boolean value) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean(key, value);
            ed.apply();
        }
    }

    public static void putBooleanTo(Context c, String key, boolean value) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean(key, value).apply();
        }
    }


    /**
     * SharedPreferences.Editor treats putString with a null value like remove, so a null value
     * makes getStringSp return an empty string afterwards.
     */
    public static void putStringSp(Context c, String key, String value) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(UPDATETIME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(key, value);
            ed.apply();
        }
    }


    /**
     * Word text is kept under the key word with the UPDATETIME file name, and def is passed
     * through as the fallback.
     */
    public static String getStringFromUpdateWord(Context c, String def) {
        return Preferences.getStringFrom(UPDATETIME, c, "word", def);
    }

    public static void putStringToUpdateWord(Context c, String value) {
        Preferences.putStringTo(UPDATETIME, c, "word", value);
    }

    public static void removeStringForUpdateWord(Context c) {
        Preferences.removeString(UPDATETIME, c, "word");
    }


    /**
     * The put and get Save helpers use the SP_LONG_NAME file, so values here survive clearSp.
     */
    public static void putSaveStringSp(Context c, String key, String value) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(SP_LONG_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(key, value);
            ed.apply();
        }
    }

    public static void putSaveIntSp(Context c, String key, int value) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(SP_LONG_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt(key, value);
            ed.apply();
        }
    }

    /**
     * Always writes true; getSaveBoolean reads false for the key until this has run.
     */
    public static void putSaveBoolean(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(SP_LONG_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean(key, true).apply();
        }
    }

    /**
     * Writes false for the given key, which ends the first-run state that getSplashFirst reports
     * as true.
     */
    public static void putSplashFirst(Context c, String spName) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(SP_LONG_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean(spName, false).apply();
        }
    }


    public static String getSaveStringSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(SP_LONG_NAME, Context.MODE_PRIVATE);
            return sp.getString(key, "");
        }
        return "";
    }

    public static int getSaveIntSp(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(SP_LONG_NAME, Context.MODE_PRIVATE);
            return sp.getInt(key, 0);
        }
        return 0;
    }

    public static boolean getSaveBoolean(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(SP_LONG_NAME, Context.MODE_PRIVATE);
            return sp.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Example: a key that was never written returns true, and after putSplashFirst(c, key) it
     * returns false. A null Context returns false, unlike the true default for a missing key.
     */
    public static boolean getSplashFirst(Context c, String spName) {
        if (c != null) {
            SharedPreferences sp = c.getSharedPreferences(SP_LONG_NAME, Context.MODE_PRIVATE);
            return sp.getBoolean(spName, true);
        }
        return false;
    }


}
