/*
 * Holds a challenge's text, the user's progress and rank, and its end time in milliseconds, as
 * ChallengeMapper fills them. getProgress turns progress and target into a whole percent.
 * getTimeRemainingText uses endTime and the current clock, so it keeps counting down while the
 * stored seconds stay fixed.
 */
package velrato.android.virtuagym.structure.domain.model.challenge;

import java.util.Locale;

/**
 * A challenge with the user's part in it. The remaining time counts down from when it was loaded.
 */
public class Challenge {
    public int id;
    public String name;
    public String title;
    public String description;
    public String summary;
    public String avatarPath;
    public String unit;
    /** The goal in the unit; 0 when there is none. */
    public double target;
    public double progressValue;
    public boolean isJoined;
    public int joinedState;
    public boolean isFinished;
    /** Seconds left when loaded. */
    public long timeRemaining;
    /**
     * ChallengeMapper sets this to the same value as timeRemaining.
     */
    public long remainingSeconds;
    public long endTime;
    /** The user's place in the ranking. */
    public int rank;

    /** The progress in percent, as the detail screen's bar and percentage show it. */
    public int rank() {
        return getProgress();
    }

    /** Progress towards the target in percent. */
    public int getProgress() {
        // The result is truncated and not capped at 100: progress 7.5 of target 10 gives 75, and
        // 12 of 10 gives 120.
        return target > 0 ? (int) (progressValue * 100 / target) : 0;
    }

    /** The time left now, e.g. "2d 03:15:09". */
    public String getTimeRemainingText() {
        // Clamped at 0 once the end has passed, which gives "0d 00:00:00". For example, 184509
        // seconds is 2 days, 3 hours, 15 minutes and 9 seconds.
        long seconds = Math.max(0, (endTime - System.currentTimeMillis()) / 1000);
        return String.format(Locale.ENGLISH, "%dd %02d:%02d:%02d",
                seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
    }

    public String timeRemaining() {
        return getTimeRemainingText();
    }
}
