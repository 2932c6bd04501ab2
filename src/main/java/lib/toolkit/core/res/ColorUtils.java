/*
 * Resolves a colour resource through the application that Toolkit finds, so callers need no
 * Context.
 */
package lib.toolkit.core.res;

import android.support.v4.content.ContextCompat;

import lib.toolkit.core.Toolkit;

public final class ColorUtils {
    public static int getColor(int resId) {
        return ContextCompat.getColor(Toolkit.app(), resId);
    }
}
