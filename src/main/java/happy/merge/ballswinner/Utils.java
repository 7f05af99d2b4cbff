/*
 * Static helpers that read and write booleans in the app's default SharedPreferences, plus the
 * process-wide organic flag that UnityApplication sets.
 */
package happy.merge.ballswinner;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Utils {

    /**
     * Stays true until UnityApplication replaces it from saved preferences or from the referrer
     * result.
     */
    public static boolean isOrigic = true;

    public static boolean contains(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defValue);
    }


    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the value is stored on disk before this method returns.
        prefs.edit().putBoolean(key, value).commit();
    }
}
