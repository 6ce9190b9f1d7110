/*
 * Looks up the InputMethodManager from the injected Context on each call and asks it to hide the
 * keyboard for the given window token.
 */
package velrato.android.common.structure.presentation.keyboard;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

/**
 * Hides the soft keyboard.
 */
public class KeyboardHelper {
    private final Context context;

    @Inject
    public KeyboardHelper(Context context) {
        this.context = context;
    }

    /** Hides the keyboard shown for the window that the token belongs to. */
    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was opened implicitly or explicitly.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }
}
