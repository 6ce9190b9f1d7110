/*
 * Each constant holds two animation resource ids, which a caller reads through the getters when it
 * opens a screen.
 */
package velrato.android.common.structure.presentation.transition;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The animations a screen opens with: the new screen's enter and the old screen's exit.
 */
public enum ScreenTransition {
    /**
     * This is the only constant; a new one needs both ids, the enter animation first.
     */
    PUSH_IN_FROM_RIGHT(R.anim.push_in_from_right, R.anim.push_out_to_background_left);

    private final int enterAnim;
    private final int exitAnim;

    ScreenTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }
}
