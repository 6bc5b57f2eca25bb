/*
 * Resolves a color resource id to its color int through ContextCompat, in a static-only holder.
 */
package color;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorHelper {

    private ColorHelper() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
