/*
 * A ProgressDialog whose loader colour can be replaced. setAccentColor must come before the dialog
 * is first shown, because the tint is applied in onCreate.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;

/**
 * A progress dialog whose colour is set by a call.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context, message);
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }
}
