/*
 * Lists each WeightUnit's name in enum order, starts with the current unit selected by ordinal,
 * and turns the chosen row index back into a WeightUnit for the listener.
 */
package velrato.android.common.structure.presentation.widget.picker.unit;

import android.content.Context;

import velrato.android.common.structure.data.unit.WeightUnit;
import velrato.android.common.ui.dialog.list.ListPicker;

/**
 * Picks the weight unit, starting at the current one.
 */
public class WeightUnitPicker extends ListPicker implements ListPicker.Listener {

    public interface OnUnitSelectedListener {
        void onUnitSelected(WeightUnit unit);
    }

    private final WeightUnit unit;
    private final OnUnitSelectedListener listener;

    public WeightUnitPicker(Context context, WeightUnit unit, OnUnitSelectedListener listener) {
        super(context);
        this.unit = unit;
        this.listener = listener;
        // Rows follow values() order, so a row's index is its unit's ordinal; updateSelection and
        // onItemSelected depend on this.
        for (WeightUnit value : WeightUnit.values()) {
            items.add(context.getString(value.getNameResId()));
        }
        // The picker receives its own selections and passes them on to the outer listener.
        selectionListener = this;
    }

    @Override
    protected void updateSelection() {
        selectItem(unit.ordinal());
    }

    @Override
    public void onItemSelected(int index) {
        // Row 0 maps to values()[0], the first constant.
        listener.onUnitSelected(WeightUnit.values()[index]);
    }
}
