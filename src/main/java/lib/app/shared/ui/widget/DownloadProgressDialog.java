/*
 * A dialog with one horizontal bar whose maximum is 100, so updateProgress takes a percent
 * directly and 45 fills just under half.
 */
package lib.app.shared.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Shows a download's progress in percent. */
public class DownloadProgressDialog extends Dialog {
    private final ProgressBar bar;

    public DownloadProgressDialog(Context context) {
        super(context);
        // The horizontal style attribute gives a bar that shows the set progress rather than the
        // default spinner.
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        setContentView(bar);
    }

    public void updateProgress(int percent) {
        bar.setProgress(percent);
    }
}
