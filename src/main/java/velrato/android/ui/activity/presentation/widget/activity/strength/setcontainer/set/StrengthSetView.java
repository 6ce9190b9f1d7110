/*
 * Shows one strength set as a tile: it inflates widget_set, binds the value and weight texts and
 * applies the set background. setSet copies a model's amount, unit and weight into these texts and
 * greys them out when the amount is not positive.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.unit.SetWeight;
import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;
import velrato.android.library.base.ui.R;

/**
 * View which displays the strength info of a single set.
 *
 */
public class StrengthSetView extends LinearLayout {

    @BindView(2131493301)
    UnitTextView mSetValue;
    @BindView(2131493304)
    public TextView mWeight;

    public StrengthSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_set, this, true);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.set);
    }

    /**
     * The model, its type, its weight and the weight's unit are all dereferenced, so none may be
     * null.
     */
    public void setSet(StrengthSetModel strengthSetModel) {
        setValue(strengthSetModel.amount);
        setUnit(strengthSetModel);
        setWeight(strengthSetModel.weight);

        int textColor = getResources().getColor(R.color.fg_text_primary);
        // An amount of 0 or less uses the disabled color for both texts; for example 0 greys the
        // tile and 5 keeps the primary color.
        if (strengthSetModel.amount <= 0) {
            textColor = getResources().getColor(R.color.fg_text_disabled);
        }

        mWeight.setTextColor(textColor);
        mSetValue.setTextColor(textColor);
    }

    private void setValue(int data) {
        mSetValue.setAmount(data);
    }

    private void setUnit(StrengthSetModel set) {
        mSetValue.setUnit(set.type.getUnit());
    }

    private void setWeight(SetWeight weight) {
        int unitNameResId = weight.unit.getNameResId();
        String formatted = getResources().getString(unitNameResId);
        // The value comes first, then a space, then the localized unit name; for a value of 20 and
        // a unit name "U" the text is "20 U".
        formatted = weight.getValue() + " " + formatted;
        mWeight.setText(formatted);
    }
}
