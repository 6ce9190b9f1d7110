/*
 * Loads the current user's joined challenges for their club and fills the challenge card with the
 * first two. loadChallenges builds an Rx stream from the model's challenge API, sorts each emitted
 * list with ChallengeSorter and subscribes with two handlers. The success handler sets the title,
 * chooses between the empty and filled layouts and records the ids shown. The error handler shows
 * a connection message. The card must set view before any result arrives, because both handlers
 * use it, and each subscription is kept in subscriptions so the card can cancel it later.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import velrato.library.ui.resources.R2;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.challenge.ChallengeApi;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.model.ChallengeModel;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.model.ChallengeSorter;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ChallengeCardPresenter {
    /**
     * Ids of the challenges now shown in slots 1 and 2. The card's slot click listeners read them
     * to open a challenge. They are written only when a slot is filled, so a load that hides a
     * slot leaves the earlier id in place.
     */
    public int challenge1Id;
    public int challenge2Id;
    @Inject public ClubFeatures clubFeatures;
    @Inject public NetworkDetector networkDetector;
    @Inject public ChallengeModel model;
    @Inject public ActivityNavigator navigator;
    @Inject public ResourceRetriever resourceRetriever;
    /**
     * Clearing it, as ChallengeCard.hideBottomAction does, unsubscribes every load started so far,
     * so their handlers no longer run.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set by ChallengeCard.onInitialized. The result handlers throw if it is still unset when a
     * load finishes.
     */
    public ChallengeCard view;
    @Inject public UserDetails userDetails;

    @Inject
    public ChallengeCardPresenter() {
    }

    /**
     * Starts one asynchronous load and returns at once; the card is updated later from a handler.
     * Calling this again while a load is running starts a second subscription, and both results
     * reach the view in whatever order they arrive.
     */
    public final void loadChallenges() {
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // When challenges are turned off for the club, nothing is requested and the card is left
        // as it was.
        if (!clubFeatures.isChallengesEnabled()) {
            return;
        }
        ChallengeModel challengeModel = this.model;
        if (challengeModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // The API and the user details come from the model's own injected fields, not from this
        // presenter's userDetails, so the model must be fully injected before a load.
        ChallengeApi challengeApi = challengeModel.challengeRequester;
        if (challengeApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengeRequester");
        }
        UserDetails userDetails = challengeModel.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        int clubId = userDetails.getClubId();
        if (challengeModel.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // The club id comes from the model's user details and the user id from a static call on
        // UserDetails. Sorting runs as a map step on each emitted list, before any handler sees
        // it.
        Observable challengesObservable = challengeApi.getJoinedChallenges(UserDetails.getCurrentUserId(), clubId).map(ChallengeSorter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(challengesObservable, "challengeRequester.getJo…erc }\n                it}");
        // The stream goes through applySchedulers before subscribing. The first handler receives
        // the sorted list and the second receives any error.
        Subscription subscription = ObservableUtils.applySchedulers(challengesObservable).subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                List list = (List) obj;
                ChallengeCardPresenter challengeCardPresenter = ChallengeCardPresenter.this;
                ChallengeCard challengeCard = challengeCardPresenter.view;
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                // The count is added only for a non-empty list. Three challenges give the title
                // followed by a space and (3). An empty list gives the title followed by a
                // trailing space.
                String countText = list.size() > 0 ? "(" + list.size() + ")" : "";
                if (challengeCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                StringBuilder stringBuilder = new StringBuilder();
                ResourceRetriever resourceRetriever = challengeCardPresenter.resourceRetriever;
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                challengeCard.setCardTitle(stringBuilder.append(resourceRetriever.getString(R.string.challenges_card_title)).append(" ").append(countText).toString());
                // Empty result: pro users get the card's loading state and other users get the
                // promotion. Both slots are then hidden.
                if (list.isEmpty()) {
                    UserDetails userDetails = challengeCardPresenter.userDetails;
                    if (userDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    }
                    if (userDetails.isPro()) {
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        challengeCard.showLoading();
                    } else {
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        challengeCard.showPromotion();
                    }
                    challengeCard = challengeCardPresenter.view;
                    if (challengeCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    challengeCard.hideChallenge1();
                    challengeCard = challengeCardPresenter.view;
                    if (challengeCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    challengeCard.hideChallenge2();
                } else {
                    challengeCard = challengeCardPresenter.view;
                    if (challengeCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    // Non-empty result: the card switches to its content and the no-content view
                    // is hidden before the slots are filled.
                    challengeCard.showCardContent();
                    challengeCard = challengeCardPresenter.view;
                    if (challengeCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    NoContentView noContentView = (NoContentView) challengeCard.findCachedView(R2.id.no_content);
                    noContentView.hideContent();
                    Challenge challenge;
                    if (!list.isEmpty()) {
                        // The list is already sorted, so slot 1 gets the first challenge and slot
                        // 2 the second. Any further challenges count toward the title number but
                        // are not shown.
                        challenge = (Challenge) list.get(0);
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        challengeCard.setChallenge1Name(challenge.name);
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        challengeCard.setChallenge1Progress(challenge.getProgress());
                        // Stored so that a tap on the slot 1 wrapper opens this challenge.
                        challengeCardPresenter.challenge1Id = challenge.id;
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        TextView textView = (TextView) challengeCard.findCachedView(R2.id.challenge_1_name);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_name");
                        // Shows slot 1 again, because an earlier empty or failed
                        // load may have hidden it.
                        textView.setVisibility(View.VISIBLE);
                        textView = (TextView) challengeCard.findCachedView(R2.id.challenge_1_progress_text);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_progress_text");
                        textView.setVisibility(View.VISIBLE);
                        ProgressBar progressBar = (ProgressBar) challengeCard.findCachedView(R2.id.challenge_1_progress_bar);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_1_progress_bar");
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        challengeCard.hideChallenge1();
                    }
                    // A single challenge fills slot 1 and leaves slot 2 hidden.
                    if (list.size() > 1) {
                        challenge = (Challenge) list.get(1);
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        challengeCard.setChallenge2Name(challenge.name);
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        challengeCard.setChallenge2Progress(challenge.getProgress());
                        challengeCardPresenter.challenge2Id = challenge.id;
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        TextView textView = (TextView) challengeCard.findCachedView(R2.id.challenge_2_name);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_name");
                        // Slot 2's name, progress text and bar are made visible again for the same
                        // reason as slot 1's.
                        textView.setVisibility(View.VISIBLE);
                        textView = (TextView) challengeCard.findCachedView(R2.id.challenge_2_progress_text);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_progress_text");
                        textView.setVisibility(View.VISIBLE);
                        ProgressBar progressBar = (ProgressBar) challengeCard.findCachedView(R2.id.challenge_2_progress_bar);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_2_progress_bar");
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        challengeCard = challengeCardPresenter.view;
                        if (challengeCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        challengeCard.hideChallenge2();
                    }
                }
                // refreshCard runs after both the empty and the non-empty branch, but the error
                // handler below never calls it.
                challengeCard = challengeCardPresenter.view;
                if (challengeCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                challengeCard.refreshCard();
            }
        }, new Action1() {
            // Error handler: sets the title without a count, puts the card in its loading state
            // with a connection error text in the no-content view, and hides both slots.
            // challenge1Id and challenge2Id keep their earlier values.
            @Override
            public final void call(Object obj) {
                ChallengeCardPresenter challengeCardPresenter = ChallengeCardPresenter.this;
                ChallengeCard challengeCard = challengeCardPresenter.view;
                if (challengeCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ResourceRetriever resourceRetriever = challengeCardPresenter.resourceRetriever;
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                challengeCard.setCardTitle(resourceRetriever.getString(R.string.challenges_card_title));
                challengeCard = challengeCardPresenter.view;
                if (challengeCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                challengeCard.showLoading();
                NoContentView noContentView = (NoContentView) challengeCard.findCachedView(R2.id.no_content);
                noContentView.setText(R.string.api_get_connection_error);
                challengeCard = challengeCardPresenter.view;
                if (challengeCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                challengeCard.hideChallenge1();
                challengeCard = challengeCardPresenter.view;
                if (challengeCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                challengeCard.hideChallenge2();
            }
        });
        // Adding it here lets the card cancel this load later through subscriptions.clear().
        this.subscriptions.add(subscription);
    }
}
