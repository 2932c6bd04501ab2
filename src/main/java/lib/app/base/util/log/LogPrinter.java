/*
 * Writes each message to the debug log under the tag "LogPrinter".
 */
package lib.app.base.util.log;

import android.util.Log;

public class LogPrinter {
    public void print(String msg) {
        Log.d("LogPrinter", msg);
    }
}
