/*
 * Lists every Gender by its display name in declaration order, so a row's position equals the
 * gender's ordinal. Opening the dialog checks the current gender's row, and a tap maps the
 * position back to a Gender for the listener.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.ui.dialog.list.ListPicker;

/**
 * Picks the user's gender, starting at the current one.
 */
public class GenderPicker extends ListPicker implements ListPicker.Listener {

    public interface OnGenderSelectedListener {
        void onGenderSelected(Gender gender);
    }

    private final Gender gender;
    private final OnGenderSelectedListener listener;

    public GenderPicker(Context context, Gender gender, OnGenderSelectedListener listener) {
        super(context);
        this.gender = gender;
        this.listener = listener;
        for (Gender value : Gender.values()) {
            items.add(context.getString(value.getNameResId()));
        }
        // The picker is its own selection listener, turning ListPicker's row index into a Gender
        // before handing it on.
        selectionListener = this;
    }

    @Override
    protected void updateSelection() {
        selectItem(gender.ordinal());
    }

    @Override
    public void onItemSelected(int index) {
        listener.onGenderSelected(Gender.values()[index]);
    }
}
