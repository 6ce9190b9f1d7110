/*
 * Card view for challenges, built on BaseCard. initViews injects its dependencies. onInitialized
 * then inflates the card layout, wires the title, bottom action and both challenge slots to
 * navigation, tints the progress bars with the accent colour and hands itself to the presenter as
 * its view. After that, onDataRefreshed and reloadIfShown ask the presenter to load, and the
 * presenter calls back into the setters and the show and hide methods here. Child views are found
 * through findCachedView, which keeps each lookup in viewCache.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.library.ui.resources.R2;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.widget.card.BaseCard;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeCard extends BaseCard {
    /**
     * Map from view id to child view, created on first use and shared by every slot setter and
     * hider.
     */
    private HashMap viewCache;
    /**
     * The injected fields are read through getters that throw UninitializedPropertyAccessException
     * if injection has not yet happened.
     */
    @Inject public ChallengeCardPresenter presenter;
    @Inject public UserDetails userDetails;

    public final ChallengeCardPresenter getPresenter() {
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        if (challengeCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return challengeCardPresenter;
    }

    public final void setPresenter(ChallengeCardPresenter challengeCardPresenter) {
        Intrinsics.checkParameterIsNotNull(challengeCardPresenter, "<set-?>");
        this.presenter = challengeCardPresenter;
    }

    public final UserDetails getUserDetails() {
        UserDetails userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return userDetails;
    }

    public final void setUserDetails(UserDetails userDetails) {
        Intrinsics.checkParameterIsNotNull(userDetails, "<set-?>");
        this.userDetails = userDetails;
    }

    @Inject public ClubFeatures clubFeatures;

    public final ClubFeatures getClubFeatures() {
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        return clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures) {
        Intrinsics.checkParameterIsNotNull(clubFeatures, "<set-?>");
        this.clubFeatures = clubFeatures;
    }

    public ChallengeCard(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * These two constructors reject a null AttributeSet; code that has no attributes must use the
     * Context-only constructor.
     */
    public ChallengeCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    public ChallengeCard(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    /**
     * Reads userDetails and presenter, so the injection in initViews must already have run;
     * otherwise the null checks throw.
     */
    @Override
    public final void onInitialized() {
        // Inflated with a null parent, so it is not attached anywhere until it is passed to
        // setContentView.
        View contentView = View.inflate(getContext(), R.layout.widget_challenge_card, null);
        Intrinsics.checkExpressionValueIsNotNull(contentView, "View.inflate(context, R.…get_challenge_card, null)");
        setContentView(contentView);
        // One listener that opens the challenges list is shared by the bottom action and the
        // title.
        OnClickListener openChallengesListener = new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityNavigator activityNavigator = ChallengeCard.this.getPresenter().navigator;
                if (activityNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                activityNavigator.openChallenges();
            }
        };
        Resources resources = getResources();
        UserDetails userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Pro users see the show-all label on the bottom action and other users the join label;
        // both open the same list.
        String bottomActionText = resources.getString(userDetails.isPro() ? R.string.card_challenge_show_all_challenges : R.string.challenge_join);
        Intrinsics.checkExpressionValueIsNotNull(bottomActionText, "resources.getString(if (… R.string.challenge_join)");
        setBottomAction(bottomActionText, openChallengesListener);
        setTitleClickListener(openChallengesListener);
        // The slot listeners read challenge1Id or challenge2Id when tapped, not when attached, so
        // a tap opens whatever id the presenter holds at that moment.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R2.id.challenge_2_wrapper);
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCardPresenter presenter = ChallengeCard.this.getPresenter();
                ActivityNavigator activityNavigator = presenter.navigator;
                if (activityNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                activityNavigator.openChallenge(presenter.challenge2Id);
            }
        });
        relativeLayout = (RelativeLayout) findCachedView(R2.id.challenge_1_wrapper);
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCardPresenter presenter = ChallengeCard.this.getPresenter();
                ActivityNavigator activityNavigator = presenter.navigator;
                if (activityNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                activityNavigator.openChallenge(presenter.challenge1Id);
            }
        });
        // The no-content view starts in its empty state, with the no-challenges text, until the
        // first load result arrives.
        NoContentView noContentView = (NoContentView) findCachedView(R2.id.no_content);
        noContentView.showEmptyState();
        noContentView = (NoContentView) findCachedView(R2.id.no_content);
        noContentView.setText(R.string.challenges_card_no_challenges);
        ProgressBar progressBar = (ProgressBar) findCachedView(R2.id.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_1_progress_bar");
        Drawable progressDrawable = progressBar.getProgressDrawable();
        // SRC_IN keeps the drawable's shape but replaces its colour with the accent colour, so
        // both bars match the card.
        progressDrawable.setColorFilter(getAccentColor().getColor(), PorterDuff.Mode.SRC_IN);
        progressBar = (ProgressBar) findCachedView(R2.id.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_2_progress_bar");
        progressDrawable = progressBar.getProgressDrawable();
        progressDrawable.setColorFilter(getAccentColor().getColor(), PorterDuff.Mode.SRC_IN);
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        if (challengeCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(this, "challengeCard");
        // The presenter is linked to this card last, after every child view its handlers touch has
        // been set up.
        challengeCardPresenter.view = this;
    }

    /**
     * Clears the presenter's subscriptions, which unsubscribes any load still running, so its
     * handlers never update this card.
     */
    public final void hideBottomAction() {
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        if (challengeCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        challengeCardPresenter.subscriptions.clear();
    }

    /**
     * Non-enterprise pro users never see the card. Enterprise users, and non-enterprise users who
     * are not pro, see it only when the club has challenges enabled. For example, a non-enterprise
     * pro user gets false before club features are checked.
     */
    @Override
    public final boolean shouldShowCard() {
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (!UserDetails.isEnterpriseUser()) {
            UserDetails userDetails = this.userDetails;
            if (userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (userDetails.isPro()) {
                return false;
            }
        }
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatures.isChallengesEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Every data refresh starts a new presenter load.
     */
    @Override
    public final void onDataRefreshed() {
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        if (challengeCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        challengeCardPresenter.loadChallenges();
    }

    /**
     * Called by the presenter at the end of a successful load. It only hands off to BaseCard's
     * showCard.
     */
    public final void refreshCard() {
        showCard();
    }

    /**
     * Dependencies are injected here, so the injected getters work only after BaseCard has called
     * this.
     */
    @Override
    public final void initViews() {
        Injector.from(this).inject(this);
    }

    public final void setCardTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        setTitle(title);
    }

    public final void setChallenge1Name(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) findCachedView(R2.id.challenge_1_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_name");
        textView.setText(name);
    }

    /**
     * Sets the bar and the label from the same value: progress 45 puts the bar at 45 and the text
     * at 45%. Nothing here clamps the value.
     */
    public final void setChallenge1Progress(int progress) {
        ProgressBar progressBar = (ProgressBar) findCachedView(R2.id.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_1_progress_bar");
        progressBar.setProgress(progress);
        TextView textView = (TextView) findCachedView(R2.id.challenge_1_progress_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_progress_text");
        textView.setText(String.valueOf(progress) + "%");
    }

    public final void setChallenge2Name(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) findCachedView(R2.id.challenge_2_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_name");
        textView.setText(name);
    }

    /**
     * Same as setChallenge1Progress, but for the second slot's bar and label.
     */
    public final void setChallenge2Progress(int progress) {
        ProgressBar progressBar = (ProgressBar) findCachedView(R2.id.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_2_progress_bar");
        progressBar.setProgress(progress);
        TextView textView = (TextView) findCachedView(R2.id.challenge_2_progress_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_progress_text");
        textView.setText(String.valueOf(progress) + "%");
    }

    /**
     * Loads only when the card should be shown and the slot 1 name view is found, which needs the
     * card layout inflated by onInitialized.
     */
    public final void reloadIfShown() {
        if (shouldShowCard() && ((TextView) findCachedView(R2.id.challenge_1_name)) != null) {
            ChallengeCardPresenter challengeCardPresenter = this.presenter;
            if (challengeCardPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            challengeCardPresenter.loadChallenges();
        }
    }

    /**
     * Hands off to the no-content view. The presenter uses this both for pro users with no
     * challenges and after a load error.
     */
    public final void showLoading() {
        NoContentView noContentView = (NoContentView) findCachedView(R2.id.no_content);
        noContentView.showLoading();
    }

    public final void hideChallenge1() {
        TextView textView = (TextView) findCachedView(R2.id.challenge_1_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_name");
        // GONE rather than INVISIBLE, so a hidden slot takes no space in the layout.
        textView.setVisibility(View.GONE);
        textView = (TextView) findCachedView(R2.id.challenge_1_progress_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_progress_text");
        textView.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) findCachedView(R2.id.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_1_progress_bar");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Works like hideChallenge1 for slot 2. The slot's wrapper keeps its visibility and its click
     * listener.
     */
    public final void hideChallenge2() {
        TextView textView = (TextView) findCachedView(R2.id.challenge_2_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_name");
        textView.setVisibility(View.GONE);
        textView = (TextView) findCachedView(R2.id.challenge_2_progress_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_progress_text");
        textView.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) findCachedView(R2.id.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_2_progress_bar");
        progressBar.setVisibility(View.GONE);
    }

    public final void showCardContent() {
        showContent();
    }

    /**
     * The promotion uses the join label and, like the title, opens the challenges list.
     */
    public final void showPromotion() {
        setPromotion(R.drawable.ic_challenges_promotion, R.string.challenge_card_promotion, R.string.challenge_join, new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityNavigator activityNavigator = ChallengeCard.this.getPresenter().navigator;
                if (activityNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                activityNavigator.openChallenges();
            }
        });
    }

    // Looks up a view by id once and keeps it for later calls.
    @Override
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null counts as a miss, so an id that is not in the layout is searched again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
