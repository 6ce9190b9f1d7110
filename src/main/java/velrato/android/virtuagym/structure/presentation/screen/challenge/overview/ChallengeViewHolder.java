/*
 * Renders one challenge row in a RecyclerView and keeps a live countdown of its remaining time.
 * The constructor binds the views through Butter Knife, then injects the image loader and accent
 * colour, and makes the whole row clickable. Each bind call cancels the previous countdown, picks
 * the joined layout (animated progress bar) or the unjoined one (join button), and points
 * timeRemainingView at the matching text view. A one-second interval then refreshes that view
 * until the end time passes. Row clicks and join clicks report the current adapter position to
 * listeners set beforehand.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.presentation.animation.ProgressBarAnimation;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChallengeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Inject public ImageLoader imageLoader;
    @Inject public AccentColor colorProvider;
    private ChallengeListener listener;
    JoinListener joinListener;
    /**
     * Ticker started by the latest bind; it stays non-null after unsubscribing.
     */
    public Subscription countdownSubscription;
    /**
     * Whichever of the two remaining-time views the current bind chose; the ticker writes into it.
     */
    TextView timeRemainingView;

    @BindView(R.id.challenge_title) TextView mChallengeTitle;
    @BindView(R.id.challenge_avatar) ImageView challengeAvatar;
    @BindView(R.id.challenge_progress) ProgressBar mProgressBar;
    @BindView(R.id.time_remaining_joined) TextView mTimeRemainingJoined;
    @BindView(R.id.time_remaining_unjoined) TextView mTimeRemainingUnJoined;
    @BindView(R.id.join_challenge) Button mJoinButton;

    public ChallengeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Fills imageLoader and colorProvider; bind uses both, so it needs this to have run first.
        Injector.getComponent(view).inject(this);
        this.itemView.setOnClickListener(this);
    }

    public final void bind(final Challenge challenge) {
        if (countdownSubscription != null) {
            // A recycled row would otherwise keep an old ticker writing the previous challenge's
            // time into this row.
            countdownSubscription.unsubscribe();
        }

        String avatarPath = challenge.avatarPath;
        // With no avatar path the load is skipped and the image view is left untouched.
        if (avatarPath != null) {
            imageLoader.load(Virtuagym.getImageUrl("userpic/o", avatarPath)).circle().into(challengeAvatar);
        }

        mChallengeTitle.setText(challenge.title);

        // Both views are hidden first so that, at most, the chosen one is shown again below.
        mTimeRemainingUnJoined.setVisibility(View.GONE);
        mTimeRemainingJoined.setVisibility(View.GONE);

        if (challenge.isJoined) {
            mProgressBar.setVisibility(View.VISIBLE);
            mJoinButton.setVisibility(View.GONE);
            float progress = challenge.getProgress();

            ProgressBar progressBar = mProgressBar;
            // Animates from the bar's current progress to the new value over 300 ms, carrying over
            // the secondary progress unchanged.
            ProgressBarAnimation animation = new ProgressBarAnimation(progressBar, progressBar.getProgress(), progress, progressBar.getSecondaryProgress());
            animation.setDuration(300);
            progressBar.startAnimation(animation);

            // Make progress view use the same color scheme, depending on the brand color.
            mProgressBar.getProgressDrawable().setColorFilter(colorProvider.getColor(), PorterDuff.Mode.SRC_IN);
            timeRemainingView = mTimeRemainingJoined;
        } else {
            mProgressBar.setVisibility(View.GONE);
            mJoinButton.setVisibility(View.VISIBLE);
            timeRemainingView = mTimeRemainingUnJoined;
            // The join handler is attached only if setJoinListener ran before bind.
            if (joinListener != null) {
                mJoinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The position is read at click time, so it follows any move of the row
                        // after binding. A row whose item a new list removed has none.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            joinListener.onJoinClicked(getAdapterPosition());
                        }
                    }
                });
            }
        }

        // A remaining time of zero or less skips the ticker and hides the chosen view.
        if (challenge.timeRemaining > 0) {
            timeRemainingView.setVisibility(View.VISIBLE);
            timeRemainingView.setText(challenge.getTimeRemainingText());

            // Ticks begin one second after bind and repeat every second on the io scheduler;
            // observeOn moves each tick to the main thread, where setText is allowed.
            countdownSubscription = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public final void call(Long cycle) {
                            if (timeRemainingView != null) {
                                timeRemainingView.setText(challenge.getTimeRemainingText());
                                // The countdown ends once it shows zero.
                                if (challenge.endTime <= System.currentTimeMillis()) {
                                    countdownSubscription.unsubscribe();
                                }
                            } else {
                                countdownSubscription.unsubscribe();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable aVoid) {
                            // Ignore
                        }
                    });
        } else {
            timeRemainingView.setVisibility(View.GONE);
        }

        // Runs on every bind, even when the join button is hidden.
        mJoinButton.setTextColor(colorProvider.getColor());
    }

    public final void setListener(ChallengeListener listener) {
        this.listener = listener;
    }

    public final void setJoinListener(JoinListener joinListener) {
        this.joinListener = joinListener;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION means the row currently has no adapter item, so the click is dropped.
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClicked(getAdapterPosition());
        }
    }

    /**
     * Receives the clicked row's adapter position at click time.
     */
    public interface ChallengeListener {
        void onItemClicked(int position);
    }

    public interface JoinListener {
        void onJoinClicked(int position);
    }
}
