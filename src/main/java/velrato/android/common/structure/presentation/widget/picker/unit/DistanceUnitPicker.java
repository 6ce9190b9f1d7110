/*
 * Fills the inherited ListPicker items with each DistanceUnit's name in enum order, selects the
 * current unit by its ordinal, and maps a chosen row back to its enum constant for the listener.
 */
package velrato.android.common.structure.presentation.widget.picker.unit;

import android.content.Context;

import velrato.android.common.structure.data.unit.DistanceUnit;
import velrato.android.common.ui.dialog.list.ListPicker;

/**
 * Picks the distance unit, starting at the current one.
 */
public class DistanceUnitPicker extends ListPicker implements ListPicker.Listener {

    public interface OnUnitSelectedListener {
        void onUnitSelected(DistanceUnit unit);
    }

    private final DistanceUnit unit;
    private final OnUnitSelectedListener listener;

    public DistanceUnitPicker(Context context, DistanceUnit unit, OnUnitSelectedListener listener) {
        super(context);
        this.unit = unit;
        this.listener = listener;
        // Adding names in values() order makes each row index equal to its unit's ordinal, which
        // updateSelection and onItemSelected both rely on.
        for (DistanceUnit value : DistanceUnit.values()) {
            items.add(context.getString(value.getNameResId()));
        }
        // The picker is its own selection listener and forwards each choice to the outer listener.
        selectionListener = this;
    }

    @Override
    protected void updateSelection() {
        selectItem(unit.ordinal());
    }

    @Override
    public void onItemSelected(int index) {
        // Row 1 maps to values()[1], the second constant.
        listener.onUnitSelected(DistanceUnit.values()[index]);
    }
}
