/*
 * A RelativeLayout that shows a cardio activity's duration, calories, distance and speed, with a
 * heart icon and a note icon, and lets the user change each figure through picker dialogs.
 * Construction inflates the layout, binds the child views with ButterKnife, then injects the
 * presenter, navigator and accent colour. bindCardioActivity stores this view and the ActivityInfo
 * on the presenter, and every click handler reads them back from there, so it has to run before
 * any tap is handled. View and presenter share state through the presenter's public fields, and
 * picked values go back through the presenter's listener classes.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.time.Duration;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.data.unit.DistanceUnit;
import velrato.android.common.structure.data.unit.VelocityUnit;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.widget.tooltip.placement.TooltipPlacement;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.NumberPickerDialog;
import velrato.android.common.ui.dialog.duration.DurationPickerDialog;
import velrato.android.common.ui.picker.PickerFactory;
import velrato.android.ui.activity.injection.ActivityInjector;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.pro.coachcarleigh.R;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class ActivityCardioDataView extends RelativeLayout {
    @Inject
    public CardioDataPresenter presenter;
    @Inject
    public CardioDataObservable cardioDataObservable;
    @Inject
    public ActivityNavigator navigator;
    @Inject
    public AccentColor accentColor;
    /**
     * Set from outside; while it is null, heart taps that reach a listener call do nothing.
     */
    public HeartRateListener listener;

    @BindView(R.id.main_stat_holder)
    public LinearLayout mMainStatHolder;

    @BindView(R.id.distance_holder)
    public LinearLayout mDistanceHolder;

    @BindView(R.id.kcal_holder)
    public LinearLayout mKcalHolder;

    @BindView(R.id.speed_holder)
    public LinearLayout mSpeedHolder;

    @BindView(R.id.main_stat_value)
    TextView mMainStatValue;

    @BindView(R.id.cardio_kcal_value)
    TextView mCardioKcalValue;

    @BindView(R.id.cardio_distance_value)
    TextView mCardioDistanceValue;

    @BindView(R.id.cardio_distance_label)
    TextView mCardioDistanceLabel;

    @BindView(R.id.cardio_speed_value)
    TextView mCardioSpeedValue;

    @BindView(R.id.cardio_speed_label)
    TextView mCardioSpeedLabel;

    @BindView(R.id.heart)
    ImageView mHeart;

    @BindView(R.id.activity_note)
    ImageView mActivityNote;

    /**
     * Heart-tap callbacks, both keyed by the activity's local id: onHeartRateMeasure when a
     * measurement can start now, onHeartRateEdit when a rate already exists or no device is
     * available to measure with.
     */
    public interface HeartRateListener {
        void onHeartRateMeasure(Long activityId);

        void onHeartRateEdit(Long activityId);
    }

    /**
     * Builds a new list on each call, holding one tooltip anchored to the main stat row and placed
     * above it.
     */
    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> tooltips = new ArrayList<>();
        tooltips.add(new Tooltip("activity_player_edit_cardio", getResources().getString(R.string.tooltip_activity_player_edit_cardio), mMainStatHolder, TooltipPlacement.Position.TOP, true));
        return tooltips;
    }

    /**
     * Both constructors end in initView. There is no Context-only constructor, so creating the
     * view from code also needs an AttributeSet argument, even if it is null.
     */
    public ActivityCardioDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActivityCardioDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent skips the root's own XML layout attributes. addView then
        // gives the child RelativeLayout default wrap-content params, which is why the cast below
        // succeeds.
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.widget_activity_meta_data_cardio, null, false);
        addView(v);

        // Runs after addView, so the lookups search the inflated children now attached under this
        // view.
        ButterKnife.bind(this);

        // Centering has to come after addView, because the inflated view has no layout params
        // before that call.
        final LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
        layoutParams.addRule(CENTER_IN_PARENT);
        v.setLayoutParams(layoutParams);

        // Inject dependencies.
        ActivityInjector.create(this).inject(this);

        // Opens the note screen through the navigator of the view stored on the presenter, passing
        // the presenter's editable and completed flags. It depends on bindCardioActivity having
        // already set that view and the ActivityInfo.
        mActivityNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CardioDataPresenter cardioPresenter = presenter;
                ActivityCardioDataView cardioDataView = cardioPresenter.view;
                ActivityInfo activityInfo = cardioPresenter.activityInfo;
                boolean editable = cardioPresenter.editable;
                boolean completed = cardioPresenter.completed;
                cardioDataView.navigator.openActivityNote(activityInfo, editable, completed);
            }
        });
    }

    /**
     * Returns false and changes nothing when the definition is not cardio; otherwise fills every
     * row and returns true.
     */
    public final boolean bindCardioActivity(final ActivityInfo activityInfo) {
        CardioDataPresenter cardioPresenter = presenter;
        if (!activityInfo.definition.isCardio()) {
            return false;
        }
        // The view and info are stored first, because the calls that follow read them back through
        // cardioPresenter.view and cardioPresenter.activityInfo.
        cardioPresenter.view = this;
        cardioPresenter.activityInfo = activityInfo;
        cardioPresenter.showDuration(activityInfo.activity.duration);
        // Values and labels are written only for definitions with distance. The label is the
        // resource name plus the unit name, so strings "Distance" and "km" give "Distance (km)".
        if (activityInfo.definition.hasDistance) {
            cardioPresenter.view.setDistanceValue(activityInfo.activity.distance.value);
            String distanceLabel = String.format(Locale.ENGLISH, "%s (%s)", cardioPresenter.resourceRetriever.getString(R.string.distance),
                    cardioPresenter.resourceRetriever.getString(cardioPresenter.distanceUnit.getNameResId()));
            cardioPresenter.view.setDistanceLabel(distanceLabel);
            cardioPresenter.view.setCardioSpeedValue(activityInfo.activity.speed.value);
            String speedLabel = String.format(Locale.ENGLISH, "%s (%s)", cardioPresenter.resourceRetriever.getString(R.string.speed),
                    cardioPresenter.resourceRetriever.getString(cardioPresenter.velocityUnit.getNameResId()));
            cardioPresenter.view.setCardioSpeedLabel(speedLabel);
        }
        // One flag drives both rows, so distance and speed always show or hide together.
        cardioPresenter.view.setDistanceHolderVisible(activityInfo.definition.hasDistance);
        cardioPresenter.view.setSpeedHolderVisible(activityInfo.definition.hasDistance);
        cardioPresenter.view.setKcalValue(activityInfo.getKcal());
        // Runs last, after the kcal value, once the new ActivityInfo is in place.
        cardioPresenter.updateHeartState();
        return true;
    }

    void setMainStatValueText(String text) {
        mMainStatValue.setText(text);
    }

    void setKcalValue(int kcal) {
        mCardioKcalValue.setText(String.valueOf(kcal));
    }

    /**
     * String.valueOf on a float always prints at least one decimal, so 5f shows as "5.0" and 2.5f
     * as "2.5".
     */
    public void setDistanceValue(float distance) {
        mCardioDistanceValue.setText(String.valueOf(distance));
    }

    void setDistanceLabel(String distanceLabel) {
        mCardioDistanceLabel.setText(distanceLabel);
    }

    void setCardioSpeedValue(float speed) {
        mCardioSpeedValue.setText(String.valueOf(speed));
    }

    void setCardioSpeedLabel(String speedLabel) {
        mCardioSpeedLabel.setText(speedLabel);
    }

    /**
     * Leaves the formatting to the presenter rather than writing the text here.
     */
    void setRemainingDuration(Duration duration) {
        presenter.showDuration(duration);
    }

    /**
     * GONE takes the row out of the layout entirely; callers pass the definition's hasDistance
     * flag.
     */
    void setDistanceHolderVisible(boolean locationIsActive) {
        mDistanceHolder.setVisibility(locationIsActive ? VISIBLE : GONE);
    }

    void setSpeedHolderVisible(boolean locationIsActive) {
        mSpeedHolder.setVisibility(locationIsActive ? VISIBLE : GONE);
    }

    public final void hideHeart() {
        mHeart.setVisibility(GONE);
    }

    public final void showHeart() {
        // Accent tint marks the heart as active; showInactiveHeart uses the same mode with gray.
        mHeart.setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_ATOP);
        mHeart.setVisibility(VISIBLE);
    }

    public final void showInactiveHeart() {
        mHeart.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        mHeart.setVisibility(VISIBLE);
    }

    public final void tintActivityNote() {
        // SRC_IN keeps only the icon's shape and fills it with the accent colour.
        mActivityNote.setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_IN);
    }

    static void showDialog(Dialog dialog) {
        dialog.show();
    }

    /**
     * The current duration is read before prepareDialog. The picker is built on the dialog
     * factory's Activity with showHours cleared, seeded in seconds, and the result goes to
     * DurationPickedListener.
     */
    @OnClick(R.id.main_stat_holder)
    public void onDurationClicked() {
        CardioDataPresenter cardioPresenter = presenter;
        Duration duration = cardioPresenter.activityInfo.activity.duration;
        cardioPresenter.prepareDialog();
        Activity activity = cardioPresenter.dialogFactory.activity;
        DurationPickerDialog dialog = new DurationPickerDialog(activity);
        dialog.setTitle(R.string.edit_cardio_activity_duration_title);
        dialog.showHours = false;
        dialog.setDuration(duration.getSeconds());
        dialog.setListener(new CardioDataPresenter.DurationPickedListener(cardioPresenter));
        cardioPresenter.showDialog(dialog);
    }

    /**
     * The calorie picker runs from its lower bound up to 9999 and starts at the activity's current
     * kcal.
     */
    @OnClick(R.id.kcal_holder)
    public void onKcalHolderClicked() {
        CardioDataPresenter cardioPresenter = presenter;
        cardioPresenter.prepareDialog();
        CardioDataPresenter.KcalPickedListener kcalListener = new CardioDataPresenter.KcalPickedListener(cardioPresenter);
        NumberPickerDialog dialog = cardioPresenter.dialogFactory.createNumberPickerDialog();
        dialog.setTitle(R.string.edit_cardio_activity_calories_title);
        dialog.maxValue = 9999;
        dialog.value = cardioPresenter.activityInfo.getKcal();
        dialog.setListener(kcalListener);
        cardioPresenter.showDialog(dialog);
    }

    /**
     * The unit label here comes from the dialog factory's distance unit, while the row label in
     * bindCardioActivity uses the presenter's unit.
     */
    @OnClick(R.id.distance_holder)
    public void onDistanceHolderClicked() {
        CardioDataPresenter cardioPresenter = presenter;
        cardioPresenter.prepareDialog();
        DialogFactory dialogFactory = cardioPresenter.dialogFactory;
        NumberPickerDialog dialog = dialogFactory.createNumberPickerDialog();
        ResourceRetriever resourceRetriever = dialogFactory.resourceRetriever;
        DistanceUnit distanceUnit = dialogFactory.mDistanceUnit;
        dialog.unitLabel = resourceRetriever.getString(distanceUnit.getNameResId());
        // The stepper and maxValue must agree. A limit of 42.5 becomes 425 steps, and the int cast
        // drops any finer fraction.
        dialog.setStepper(PickerFactory.createStepper(0.1F));
        dialog.setTitle(R.string.edit_cardio_activity_distance_title);
        // The picker counts in steps of 0.1
        dialog.maxValue = (int) (ActivityDefinition.MAX_DISTANCE * 10.0F);
        dialog.value = cardioPresenter.activityInfo.activity.distance.value;
        dialog.setListener(new CardioDataPresenter.DistancePickedListener(cardioPresenter));
        cardioPresenter.showDialog(dialog);
    }

    @OnClick(R.id.speed_holder)
    public void onSpeedHolderClicked() {
        // Same flow as the distance picker, but using the factory's velocity unit, MAX_SPEED and
        // SpeedPickedListener.
        CardioDataPresenter cardioPresenter = presenter;
        cardioPresenter.prepareDialog();
        DialogFactory dialogFactory = cardioPresenter.dialogFactory;
        NumberPickerDialog dialog = dialogFactory.createNumberPickerDialog();
        ResourceRetriever resourceRetriever = dialogFactory.resourceRetriever;
        VelocityUnit velocityUnit = dialogFactory.mVelocityUnit;
        dialog.unitLabel = resourceRetriever.getString(velocityUnit.getNameResId());
        dialog.setStepper(PickerFactory.createStepper(0.1F));
        dialog.setTitle(R.string.edit_cardio_activity_speed_title);
        // The picker counts in steps of 0.1
        dialog.maxValue = (int) (ActivityDefinition.MAX_SPEED * 10.0F);
        dialog.value = cardioPresenter.activityInfo.activity.speed.value;
        dialog.setListener(new CardioDataPresenter.SpeedPickedListener(cardioPresenter));
        cardioPresenter.showDialog(dialog);
    }

    /**
     * Checks run in a fixed order and the first match wins: an existing heart rate leads to edit;
     * no usable device leads to edit; Pro required for a non-Pro user opens the Become Pro dialog;
     * past or future activities get an info dialog; anything else starts a measurement. For
     * example, with an enabled device, no Pro requirement and an activity that is neither past nor
     * future, onHeartRateMeasure is called.
     */
    @OnClick(R.id.heart)
    public void onHeartClicked() {
        CardioDataPresenter cardioPresenter = presenter;
        // && binds tighter than ||, so one device that is both supported and enabled is enough.
        boolean heartRateDeviceAvailable = cardioPresenter.primaryHeartRateDevice.isSupported() && cardioPresenter.primaryHeartRateDevice.isEnabled()
                || cardioPresenter.secondaryHeartRateDevice.isSupported() && cardioPresenter.secondaryHeartRateDevice.isEnabled();
        if (cardioPresenter.activityInfo.hasHeartRate()) {
            ActivityCardioDataView cardioDataView = cardioPresenter.view;
            Long activityId = cardioPresenter.activityInfo.activity.localId;
            if (cardioDataView.listener != null) {
                cardioDataView.listener.onHeartRateEdit(activityId);
            }
            return;
        }
        if (!heartRateDeviceAvailable) {
            // With no device to measure with, the heart rate is entered by hand.
            ActivityCardioDataView cardioDataView = cardioPresenter.view;
            if (cardioDataView.listener != null) {
                cardioDataView.listener.onHeartRateEdit(cardioPresenter.activityInfo.activity.localId);
            }
            return;
        }
        if (cardioPresenter.activityInfo.definition.heartRateRequiresPro && !cardioPresenter.userDetails.isPro()) {
            // These dialogs call show() directly, with no prepareDialog or presenter.showDialog,
            // unlike the picker handlers.
            ConfirmationDialog dialog = cardioPresenter.dialogFactory.createConfirmationDialog(R.string.become_pro_become_pro,
                    R.string.dialog_heart_rate_pro);
            dialog.setListener(new CardioDataPresenter.BecomeProClickListener(cardioPresenter));
            dialog.show();
            return;
        }
        if (cardioPresenter.activityInfo.isInPast() && !cardioPresenter.activityInfo.hasHeartRate()) {
            cardioPresenter.dialogFactory.createMessageDialog(R.string.info,
                    R.string.dialog_heart_rate_warning_past).show();
            return;
        }
        if (cardioPresenter.activityInfo.isInFuture()) {
            cardioPresenter.dialogFactory.createMessageDialog(R.string.info,
                    R.string.dialog_heart_rate_warning_future).show();
            return;
        }
        ActivityCardioDataView cardioDataView = cardioPresenter.view;
        Long activityId = cardioPresenter.activityInfo.activity.localId;
        if (cardioDataView.listener != null) {
            cardioDataView.listener.onHeartRateMeasure(activityId);
        }
    }
}
