/*
 * Holds a cardio activity and the view showing it. Each picker listener writes its picked value
 * into the activity, updates the matching view field and then publishes the activity, so
 * subscribers always see the new value. prepareDialog publishes before a dialog opens. view and
 * activityInfo are public and must be set before any method or listener runs.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import velrato.android.common.structure.data.unit.DistanceUnit;
import velrato.android.common.structure.data.unit.VelocityUnit;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.time.Duration;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.NumberPickerDialog;
import velrato.android.common.ui.dialog.base.TwoButtonDialog;
import velrato.android.common.ui.dialog.duration.DurationPickerDialog;
import velrato.android.library.heartrate.HeartRateDevice;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;

/**
 * Shows a cardio activity's values in its view and writes the values picked in the edit dialogs back into the
 * activity, publishing each edit on CardioDataObservable.
 */
public class CardioDataPresenter {
    /**
     * Set by the owning view; every show and listener call goes through it.
     */
    public ActivityCardioDataView view;
    /**
     * Shared with the player: the listeners change this object in place, so pages holding the same
     * instance see edits at once.
     */
    public ActivityInfo activityInfo;
    /**
     * Only changes the heart state when no heart rate was measured.
     */
    public boolean editable;
    public boolean completed;
    public final ResourceRetriever resourceRetriever;
    public final DistanceUnit distanceUnit;
    public final VelocityUnit velocityUnit;
    public final DialogFactory dialogFactory;
    public final HeartRateDevice primaryHeartRateDevice;
    public final HeartRateDevice secondaryHeartRateDevice;
    public final UserDetails userDetails;
    private final ActivityNavigator navigator;

    @Inject
    public CardioDataPresenter(ResourceRetriever resourceRetriever, DialogFactory dialogFactory, UserDetails userDetails,
            HeartRateDevice primaryHeartRateDevice, HeartRateDevice secondaryHeartRateDevice,
            ActivityNavigator navigator) {
        this.resourceRetriever = resourceRetriever;
        this.dialogFactory = dialogFactory;
        // The units come from the dialog factory, so the units shown here match the ones its
        // pickers offer.
        this.distanceUnit = dialogFactory.mDistanceUnit;
        this.velocityUnit = dialogFactory.mVelocityUnit;
        this.userDetails = userDetails;
        this.primaryHeartRateDevice = primaryHeartRateDevice;
        this.secondaryHeartRateDevice = secondaryHeartRateDevice;
        this.navigator = navigator;
    }

    /** "m:ss", or "h:mm:ss" from an hour on. */
    void showDuration(Duration duration) {
        int seconds = duration.getSeconds();
        String text = seconds >= 3600
                ? String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
        view.setMainStatValueText(text);
    }

    /** A measured heart rate shows the heart in the accent colour; an editable activity can still be measured. */
    void updateHeartState() {
        // A measured heart rate wins over editable, so an edited activity with data still shows
        // the active heart.
        if (activityInfo.hasHeartRate()) {
            view.showHeart();
        } else if (editable) {
            view.showInactiveHeart();
        } else {
            view.hideHeart();
        }
    }

    /** An edit begins: the player pauses while the dialog is open. */
    void prepareDialog() {
        // Publishes the same ActivityInfo object that edited() sends, so the payload alone does
        // not say whether an edit began or ended.
        CardioDataObservable.publish(activityInfo);
    }

    void showDialog(Dialog dialog) {
        // Dialogs are shown through the view class's static method, not through the view instance.
        ActivityCardioDataView.showDialog(dialog);
    }

    private void edited() {
        CardioDataObservable.publish(activityInfo);
    }

    static final class DurationPickedListener implements DurationPickerDialog.Listener {
        private final CardioDataPresenter presenter;

        DurationPickedListener(CardioDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onDurationPicked(int seconds) {
            // The duration is replaced by a new object rather than changed in place; the view is
            // refreshed from the stored value.
            presenter.activityInfo.activity.duration = new Duration(seconds, TimeUnit.SECONDS);
            presenter.showDuration(presenter.activityInfo.activity.duration);
            presenter.edited();
        }
    }

    static final class KcalPickedListener implements NumberPickerDialog.Listener {
        private final CardioDataPresenter presenter;

        KcalPickedListener(CardioDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onNumberPicked(float value) {
            // The cast cuts off the fraction, so 250.9 is stored as 250, and the view shows the
            // stored whole number.
            presenter.activityInfo.kcal = (int) value;
            presenter.view.setKcalValue(presenter.activityInfo.kcal);
            presenter.edited();
        }
    }

    static final class DistancePickedListener implements NumberPickerDialog.Listener {
        private final CardioDataPresenter presenter;

        DistancePickedListener(CardioDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onNumberPicked(float value) {
            // Only the value changes in place; the distance keeps its unit.
            presenter.activityInfo.activity.distance.value = value;
            presenter.view.setDistanceValue(value);
            presenter.edited();
        }
    }

    static final class SpeedPickedListener implements NumberPickerDialog.Listener {
        private final CardioDataPresenter presenter;

        SpeedPickedListener(CardioDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onNumberPicked(float value) {
            // As with distance, only the value is set, and the speed's unit stays as it was.
            presenter.activityInfo.activity.speed.value = value;
            presenter.view.setCardioSpeedValue(value);
            presenter.edited();
        }
    }

    static final class BecomeProClickListener implements TwoButtonDialog.Listener {
        private final CardioDataPresenter presenter;

        BecomeProClickListener(CardioDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPositiveClicked(Dialog dialog) {
            // The dialog is dismissed before navigating, so it is not left open behind the new
            // screen.
            dialog.dismiss();
            presenter.navigator.openBecomePro();
        }

        @Override
        public void onNegativeClicked(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
