/*
 * Shows a message over an indeterminate ProgressBar. The bar is built in the constructor, and its
 * spinner is tinted in onCreate with whatever accentColor holds at that moment, which a subclass
 * may have changed.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import velrato.android.common.ui.dialog.base.BaseDialog;

/**
 * A message with a loader in the accent colour, while the app waits for something.
 */
public class ProgressDialog extends BaseDialog {
    private final ProgressBar progressBar;

    public ProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        progressBar = new ProgressBar(context);
        setView(progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SRC_IN keeps the drawable's shape and alpha but paints it in the accent colour.
        progressBar.getIndeterminateDrawable().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
    }
}
