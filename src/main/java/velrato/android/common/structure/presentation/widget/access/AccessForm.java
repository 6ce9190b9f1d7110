/*
 * A vertical LinearLayout whose own click asks the listener to clear field focus and then hide the
 * keyboard.
 */
package velrato.android.common.structure.presentation.widget.access;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The sign-in form; a tap on it outside its fields ends the typing.
 */
public class AccessForm extends LinearLayout {

    public interface Listener {
        void clearInputFocus();

        void hideKeyboard();
    }

    public AccessForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in code, so an orientation given in the layout XML is overridden.
        setOrientation(VERTICAL);
    }

    public void setListener(final Listener listener) {
        // Replaces any earlier click listener; focus is cleared before the keyboard is hidden.
        setOnClickListener(view -> {
            listener.clearInputFocus();
            listener.hideKeyboard();
        });
    }
}
