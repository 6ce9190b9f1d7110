/*
 * A card whose visibility hangs on one stored preference: while the selected client's activation
 * code is non-empty, shouldShowCard says yes and the bottom action passes that code to the
 * navigator. initViews injects the navigator that the action needs, and load refreshes the card
 * and then hides it once the code is gone.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.presentation.widget.card.BaseCard;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;

/**
 * Shown while the selected client has not activated their account (an activation code is stored for them): its
 * action opens the client activation with that code.
 */
public class ActivateCoachClientCard extends BaseCard {
    /**
     * Preference key read both to decide visibility and to pass the code on.
     */
    private static final String ACTIVATION_CODE = "selected_coach_client.activation_code";

    @Inject
    public ActivityNavigator navigator;

    public ActivateCoachClientCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // Must run before the bottom action is tapped, since the action calls navigator.
        Injector.getComponent(this).inject(this);
    }

    @Override
    public boolean shouldShowCard() {
        return !TextUtils.isEmpty(CommonApp.prefs.getString(ACTIVATION_CODE));
    }

    @Override
    public void onInitialized() {
        setTitle(getResources().getString(R.string.activate_client));
        View content = View.inflate(getContext(), R.layout.widget_card_text, null);
        ((TextView) content.findViewById(R.id.card_text)).setText(R.string.activate_client_card_text);
        setContentView(content);
        setBottomAction(getResources().getString(R.string.activate_client),
                view -> navigator.openCoachClientActivation(CommonApp.prefs.getString(ACTIVATION_CODE)));
    }

    @Override
    public void onDataRefreshed() {
    }

    /** Shows the card while the client still has to activate, hides it once they have. */
    public void load() {
        refresh();
        // A null or empty code hides the card after the refresh.
        if (!shouldShowCard()) {
            hideCard();
        }
    }

    /** The card holds nothing between its screen's pauses. */
    public void release() {
    }
}
