/*
 * Holds an achievement's state as public fields with plain getters: whether it is achieved, its
 * thumbnail and its progress.
 */
package velrato.android.common.structure.domain.model.achievement;

import android.graphics.Color;

/**
 * An achievement of the user: its picture once achieved, and the progress towards it until then.
 */
public class Achievement {
    /** The colours of the disc the progress percentage is shown on. */
    public static final int[] PERCENTAGE_HOLDER_COLORS = {Color.WHITE};

    /**
     * Nothing here keeps achieved and progress in step; whoever fills the object sets both.
     */
    public boolean achieved;
    public String thumbnail;
    /** The progress in percent, 0 to 100. */
    public int progress;

    public boolean isAchieved() {
        return achieved;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getProgress() {
        return progress;
    }
}
