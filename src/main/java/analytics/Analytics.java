package analytics;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the app's analytics service, which is not rebuilt here: events go to the Android
 * log, and launch only starts the intent.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(long value, String message, String extra, String event) {
        Log.i(TAG, event + " " + value + " " + message + " " + extra);
    }

    /** The two flags belong to the analytics service; nothing here reads them. */
    public static void launch(Activity activity, Intent intent, boolean first, boolean second) {
        activity.startActivity(intent);
    }
}
