/*
 * An AppCompatEditText that masks typed text and shows a done key; setOnActionDoneListener
 * forwards only that action to the listener and marks it handled.
 */
package velrato.android.common.structure.presentation.widget.password;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * A password field whose keyboard "done" action is handed to a listener.
 */
public class PasswordView extends AppCompatEditText {

    /** Hears the keyboard's done action; implement either form. */
    public interface OnActionDoneListener {
        /**
         * The view always calls this form; unless it is overridden, it falls through to the
         * no-argument one.
         */
        default void onActionDone(EditText textView, int actionId, KeyEvent event) {
            onActionDone();
        }

        default void onActionDone() {
        }
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The password variation needs TYPE_CLASS_TEXT beside it to form a valid input type.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setOnActionDoneListener(final OnActionDoneListener listener) {
        setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                // Other actions return false, so their default handling still runs.
                return false;
            }
            listener.onActionDone(this, actionId, event);
            // Returning true consumes the action, so the default done handling, which would hide
            // the keyboard, is skipped.
            return true;
        });
    }
}
