/*
 * Shows a stored text in a titled card: onInitialized builds the text view and fills it at once,
 * and each later onDataRefreshed, reached through reload's refresh, reads the preference again.
 * The card always asks to be shown.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.presentation.widget.card.BaseCard;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The selected client's current workout plan ("selected_coach_client.workout_plan"), or a line saying there is none.
 */
public class CurrentWorkoutPlanCard extends BaseCard {
    /**
     * Set in onInitialized; onDataRefreshed dereferences it, so it must not run earlier.
     */
    private TextView text;

    public CurrentWorkoutPlanCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
    }

    @Override
    public boolean shouldShowCard() {
        return true;
    }

    @Override
    public void onInitialized() {
        setTitle(getResources().getString(R.string.current_workout_plan));
        View content = View.inflate(getContext(), R.layout.widget_card_text, null);
        text = content.findViewById(R.id.card_text);
        setContentView(content);
        // Fills the text now instead of waiting for a first refresh.
        onDataRefreshed();
    }

    @Override
    public void onDataRefreshed() {
        String value = CommonApp.prefs.getString("selected_coach_client.workout_plan");
        // A missing or empty value shows the no-plan string instead.
        text.setText(TextUtils.isEmpty(value) ? getResources().getString(R.string.no_workout_plan) : value);
    }

    /** Shows the plan again after a sync. */
    public void reload() {
        refresh();
    }

    /** Leaves the card without its action while its screen is paused. */
    public void hideBottomAction() {
        setBottomAction(null, null);
    }
}
