/*
 * A number-only text field for centimetres, using DatePickerDialog's OK and Cancel. The listener
 * checks isValid or reads getHeight and then closes the dialog.
 */
package velrato.android.common.ui.dialog.height;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import velrato.android.common.ui.dialog.base.DatePickerDialog;
import velrato.android.library.resources.R;

/**
 * Asks for a height in centimetres.
 */
public class HeightPicker extends DatePickerDialog {
    private final EditText input;

    public HeightPicker(Context context) {
        super(context);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(R.string.cm);
        setView(input);
    }

    /** The entered height in centimetres; 0 when nothing is entered. */
    public int getHeight() {
        String text = input.getText().toString();
        // Empty text gives 0 instead of a parse error; typed 180 gives 180.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    public boolean isValid() {
        // Empty input and zero are both invalid.
        return getHeight() > 0;
    }
}
