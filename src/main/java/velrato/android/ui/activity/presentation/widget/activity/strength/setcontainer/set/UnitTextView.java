/*
 * A text view that shows an integer amount, a space and a unit, and rewrites its text whenever
 * either one changes.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * An amount with its unit, e.g. "12 reps".
 */
public class UnitTextView extends AppCompatTextView {
    private int amount;
    /**
     * Starts empty, so setAmount(12) before any unit is set shows "12 " with a trailing space.
     */
    private String unit = "";

    public UnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmount(int amount) {
        this.amount = amount;
        setText(amount + " " + unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        setText(amount + " " + unit);
    }
}
