/*
 * Every value goes into the one private preferences file. saveData chooses the typed putter from
 * the value's runtime class, and getData chooses the getter from the default's class. A key must
 * therefore be read with a default of the same type it was saved with.
 */
package cn.velsavo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's preferences, read and written by the type of the value.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "velsavo";

    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Types other than Integer, Boolean, Long and Float are saved as their toString text; for
        // example, a Double 1.5 becomes the string "1.5". A null value is passed on as a null
        // string.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply returns before the file is written. Later reads in the same process still see the
        // new value.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any other default must be a String or null, because it is cast to String here.
        return sp.getString(key, (String) defValue);
    }
}
