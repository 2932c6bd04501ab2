/*
 * Writes a message to Android's debug log under the tag "Logger".
 */
package lib.toolkit.core.common.log;

import android.util.Log;

public final class Logger {
    public static void log(String msg) {
        Log.d("Logger", msg);
    }
}
