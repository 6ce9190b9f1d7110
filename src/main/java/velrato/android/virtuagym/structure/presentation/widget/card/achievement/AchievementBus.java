/*
 * An empty object with an injectable no-argument constructor; it holds no state and has no
 * methods.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement;

import javax.inject.Inject;

/**
 * The bus of the achievement card, which each of its item views holds.
 */
public class AchievementBus {

    @Inject
    public AchievementBus() {
    }
}
