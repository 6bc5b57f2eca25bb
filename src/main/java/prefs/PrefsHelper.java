package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored level of the premium gate. Nothing in the app stores one, so it reads 0. */
public class PrefsHelper {

    public static final String FILE = "ai_create";
    public static final String ACCESS_LEVEL = "access_level";

    private final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public int getAccessLevel() {
        return preferences.getInt(ACCESS_LEVEL, 0);
    }
}
