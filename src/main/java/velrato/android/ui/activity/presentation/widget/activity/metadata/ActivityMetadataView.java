/*
 * A vertical layout that inflates the name, cardio and strength sections and shows the data
 * section that fits the bound ActivityInfo. configureSections should run before showActivityInfo,
 * because the read-only flag reaches the cardio and strength presenters only when data is bound.
 * showActivityInfo records the data type in MetadataPresenter; that type gates later refreshes and
 * decides where getTooltips reads from.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * An activity's name and its data: the cardio values or the strength sets, editable unless read-only.
 */
public class ActivityMetadataView extends LinearLayout {
    /**
     * Handed to the cardio view on each refreshCardioData, so setting it later takes effect only
     * on the next refresh.
     */
    public ActivityCardioDataView.HeartRateListener listener;
    public final MetadataPresenter presenter = new MetadataPresenter(this);
    public final ActivityCardioDataView mCardioDataView;
    public final ActivityStrengthDataView mStrengthDataView;
    private final TextView name;
    private boolean readOnly;
    /**
     * Keeps showActivityInfo from subscribing the strength view more than once when it is called
     * again with new data.
     */
    private boolean strengthSubscribed;
    /**
     * Null until showActivityInfo runs; refreshCardioData does nothing while it is null.
     */
    private ActivityInfo activityInfo;

    public ActivityMetadataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates with this view as the root, so the section ids looked up below are found among
        // its children.
        LayoutInflater.from(context).inflate(R.layout.widget_activity_meta_data, this, true);
        name = findViewById(R.id.activity_name);
        mCardioDataView = findViewById(R.id.cardio_data);
        mStrengthDataView = findViewById(R.id.strength_data);
    }

    public void configureSections(boolean hideData, boolean hideName, boolean readOnly) {
        name.setVisibility(hideName ? GONE : VISIBLE);
        // Hides the data container as a whole, cardio and strength together; the name has its own
        // switch.
        findViewById(R.id.data).setVisibility(hideData ? GONE : VISIBLE);
        // Only stored here. It reaches the sections on the next showActivityInfo or
        // refreshCardioData.
        this.readOnly = readOnly;
    }

    /** While the activity loads, its sections are hidden. */
    public void showLoader() {
        // INVISIBLE rather than GONE keeps the view's space in the layout while it is hidden.
        setVisibility(INVISIBLE);
    }

    public void hideLoader() {
        setVisibility(VISIBLE);
    }

    public void showActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        name.setText(activityInfo.definition.name);
        // Exactly one of the two sections is visible: cardio for cardio activities, strength for
        // all others.
        boolean cardio = activityInfo.isCardio();
        mCardioDataView.setVisibility(cardio ? VISIBLE : GONE);
        mStrengthDataView.setVisibility(cardio ? GONE : VISIBLE);
        if (cardio) {
            presenter.dataType = MetadataPresenter.DataType.CARDIO;
            refreshCardioData();
        } else {
            presenter.dataType = MetadataPresenter.DataType.STRENGTH;
            // Fills the strength presenter's fields directly before refresh, because refresh reads
            // these fields.
            ActivityStrengthDataPresenter strength = mStrengthDataView.presenter;
            strength.view = mStrengthDataView;
            strength.activity = activityInfo;
            strength.isReadOnly = readOnly;
            strength.isExternal = activityInfo.isExternal();
            // As for cardio: the notes can be edited unless read-only, the personal one shown once it is done.
            strength.isTracked = !readOnly;
            strength.isShared = activityInfo.isRecorded();
            // Hands the activity's sets to the strength view's set container before the refresh
            // that follows.
            mStrengthDataView.mStrengthSets.setSets(activityInfo.sets);
            mStrengthDataView.refresh();
            // Subscribes only on the first strength binding; later calls refresh with the new data
            // over the existing subscription.
            if (!strengthSubscribed) {
                mStrengthDataView.subscribe();
                strengthSubscribed = true;
            }
        }
    }

    public void refreshCardioData() {
        // There is nothing to bind before showActivityInfo has stored an activity.
        if (activityInfo == null) {
            return;
        }
        mCardioDataView.listener = listener;
        // editable is the inverse of readOnly, and completed mirrors whether the activity is
        // recorded.
        mCardioDataView.presenter.editable = !readOnly;
        mCardioDataView.presenter.completed = activityInfo.isRecorded();
        mCardioDataView.bindCardioActivity(activityInfo);
    }

    public ArrayList<Tooltip> getTooltips() {
        // Tooltips come from the section chosen by the last showActivityInfo. Before any activity
        // is shown, dataType is null and an empty list is returned.
        if (presenter.dataType == MetadataPresenter.DataType.CARDIO) {
            return mCardioDataView.getTooltips();
        }
        return presenter.dataType == MetadataPresenter.DataType.STRENGTH ? mStrengthDataView.getTooltips()
                : new ArrayList<Tooltip>();
    }
}
