/*
 * Draws a horizontal row of thin coloured pins, ten for each heart-rate zone in the order of
 * HeartRateZone.values(). It highlights the pin that matches a percentage with a full-height pin
 * flanked by half-height neighbours, and slides a value label to that pin. init inflates the
 * layout, binds the views and injects the DimensionConverter, which every later dp conversion
 * depends on, including each Pin's. setPercentage picks the pin, resets every pin, highlights
 * around the chosen one and moves the label. setHeartRate fills in the label and shows it. Pin
 * heights animate through their layout params.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import velrato.android.common.structure.domain.dimension.DimensionConverter;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model.HeartRateZone;

public class HeartRateZoneBar extends LinearLayout {

    @BindView(R.id.bar)
    LinearLayout mBar;
    @BindView(R.id.label)
    View mLabel;
    @BindView(R.id.label_value)
    TextView mLabelValue;
    /**
     * Used by init and by each Pin for dp-to-pixel sizes. It is null until the inject call in
     * init.
     */
    @Inject
    public DimensionConverter dimens;
    /**
     * Index of the highlighted pin. Once setPercentage has clamped it, it lies between 0 and the
     * pin count minus one.
     */
    private int selectedIndex;

    public HeartRateZoneBar(Context context) {
        super(context);
        init();
    }

    public HeartRateZoneBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_zone_bar, this, true));
        // Injection must come before the dpToPx calls below and before addPins, because each Pin
        // constructor also uses dimens.
        Injector.get(this).inject(this);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        // 40dp matches the FULL pin height, so the tallest pin fills the bar.
        mBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dimens.dpToPx(40f)));
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        addPins();
        // Each Pin has weight 1, so a weight sum equal to the pin count gives every pin an equal
        // slice of the bar's width.
        mBar.setWeightSum(mBar.getChildCount());
    }

    private void addPins() {
        for (HeartRateZone zone : HeartRateZone.values()) {
            int numPins = 10;
            for (int i = 0; i < numPins; i++) {
                mBar.addView(new Pin(getContext(), zone.getColor()));
            }
        }
    }

    public void setPercentage(@IntRange(from = 0, to = 100) int percentage) {

        // Below 50 percent, every five points map to one pin. From 50 up, each point is one pin,
        // starting at pin 10. For example, 23 gives round(4.6)=5, minus one, which is pin 4. A
        // value of 2 gives round(0.4)=0 and stays at pin 0. 49 gives pin 9, 50 gives pin 10 and 75
        // gives pin 35.
        int pinIndex;
        if (percentage < 50) {
            pinIndex = Math.round(percentage / 5f);
            if (pinIndex > 0) {
                pinIndex--;
            } else {
                pinIndex = 0;
            }
        } else {
            pinIndex = 10 + percentage - 50;
        }
        selectedIndex = pinIndex;

        // Every pin is first sent back to NONE, which clears the previous highlight before the new
        // one is drawn.
        int numChildren = mBar.getChildCount();
        for (int i = 0; i < numChildren; i++) {
            ((Pin) mBar.getChildAt(i)).setSelectionAnimated(PinSelection.NONE);
        }

        // An index past the last pin is clamped to the last pin.
        if (selectedIndex >= mBar.getChildCount()) {
            selectedIndex = mBar.getChildCount() - 1;
        }

        if (selectedIndex < 0) {
            selectedIndex = 0;
        }

        // A neighbour gets HALF only where it exists, so the first and the last pin each have just
        // one half-height neighbour.
        if (selectedIndex > 0) {
            ((Pin) mBar.getChildAt(selectedIndex - 1)).setSelectionAnimated(PinSelection.HALF);
        }
        if (selectedIndex < mBar.getChildCount() - 1) {
            ((Pin) mBar.getChildAt(selectedIndex + 1)).setSelectionAnimated(PinSelection.HALF);
        }
        Pin newPin = (Pin) mBar.getChildAt(selectedIndex);
        newPin.setSelectionAnimated(PinSelection.FULL);

        // Animate the label to the correct position
        int originalLabelWidth = mLabel.getMeasuredWidth();
        int margin = dimens.dpToPx(8f);
        float position = newPin.getX() - (originalLabelWidth / 3f);
        float minPosition = margin;
        float maxPosition = getMeasuredWidth() - margin - originalLabelWidth;
        if (position < minPosition) {
            position = minPosition;
        }
        if (position > maxPosition) {
            position = maxPosition;
        }
        mLabel.animate().x(position);
    }

    public void setHeartRate(int heartRate) {
        mLabelValue.setText(String.valueOf(heartRate));
        // The label is made visible on every call, whatever state it was in before.
        mLabel.setVisibility(View.VISIBLE);
    }

    enum PinSelection {
        FULL, HALF, NONE
    }

    /**
     * Not static, because it reads the outer bar's dimens for its sizes.
     */
    public class Pin extends LinearLayout {

        @BindView(android.support.design.R.id.pin)
        View mPin;

        private PinSelection selection = PinSelection.NONE;

        public Pin(Context context, int color) {
            super(context);

            // The view is inflated without attaching, then added by hand, and the bindings are
            // made on the inflated view rather than on this.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_heart_rate_zone_bar_pin, this, false);
            addView(view);
            ButterKnife.bind(this, view);

            // A width of 0 with weight 1 lets the bar's weight sum share its width equally among
            // the pins.
            setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            // The pin is 2dp wide, and its height starts at the NONE value of 10dp.
            mPin.setLayoutParams(new LayoutParams(dimens.dpToPx(2f), dimens.dpToPx(heightFor(selection))));
            setGravity(Gravity.CENTER);
            mPin.setBackgroundColor(color);
        }

        // Pin height in dp for the given selection state
        private static float heightFor(PinSelection selection) {
            // NONE, and any case not matched below, keeps the 10dp default.
            float pinSize = 10f;
            switch (selection) {
                case FULL:
                    pinSize = 40f;
                    break;
                case HALF:
                    pinSize = 20f;
                    break;
            }
            return pinSize;
        }

        public void setSelectionAnimated(PinSelection selection) {
            this.selection = selection;
            int targetHeight = dimens.dpToPx(heightFor(this.selection));
            // Animates over 400ms from the current measured height, which is 0 before the first
            // layout, to the target height. Each frame rewrites the pin's layout height.
            ValueAnimator animation = ValueAnimator.ofInt(mPin.getMeasuredHeight(), targetHeight);
            animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int height = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = mPin.getLayoutParams();
                    layoutParams.height = height;
                    mPin.setLayoutParams(layoutParams);
                }
            });
            animation.setDuration(400);
            animation.start();
        }

    }

}
