/*
 * A text view that styles itself as a chip in its only constructor.
 */
package velrato.android.virtuagym.structure.presentation.widget.chip;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * A short label in a rounded chip, e.g. one of a client's injuries.
 */
public class ChipTextView extends AppCompatTextView {

    public ChipTextView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.chip_padding);
        // The sides get twice the padding of the top and bottom: a chip_padding of 8px gives 16px
        // left and right and 8px above and below.
        setPadding(padding * 2, padding, padding * 2, padding);
        setBackgroundResource(R.drawable.chip_background);
        setTextColor(getResources().getColor(R.color.chip_text));
    }
}
