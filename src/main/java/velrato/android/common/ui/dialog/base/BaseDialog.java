/*
 * Base for the app's AlertDialogs. Construction reads the accent colour, and subclasses add
 * buttons with addButton and set title, message and view before super.onCreate. onCreate then
 * colours the buttons and routes their taps to onButtonClicked.
 */
package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * The app's dialogs: a title, a message and content, with buttons in the club's accent colour. A button tap goes
 * to onButtonClicked, which decides whether the dialog closes, so a picker can stay open on a value it refuses.
 */
public abstract class BaseDialog extends AlertDialog {

    /** The OK and Cancel buttons of a picker. */
    public interface DatePickerListener {
        void onPositiveClick(Dialog dialog);

        void onNegativeClick(Dialog dialog);
    }

    public int accentColor;

    protected BaseDialog(Context context) {
        super(context);
        accentColor = new AccentColor(context).getColor();
    }

    protected final void addButton(int which, int textResId) {
        // The listener passed here is null; the real click handling is put on the Button in
        // onCreate.
        setButton(which, getContext().getString(textResId), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (final int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            Button button = getButton(which);
            button.setTextColor(accentColor);
            // Replacing the Button's own click listener bypasses AlertDialog's dismiss-on-click,
            // so the dialog stays open unless onButtonClicked dismisses it; the base
            // onButtonClicked does nothing.
            button.setOnClickListener(v -> onButtonClicked(which));
        }
    }

    protected void onButtonClicked(int which) {
    }
}
