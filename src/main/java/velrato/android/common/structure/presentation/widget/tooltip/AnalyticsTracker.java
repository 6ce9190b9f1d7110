/*
 * track writes a true flag to CommonApp.prefs under "tooltip." plus the key. showTooltip builds a
 * Tooltip for a key from the screen's anchor view and text, places it below the anchor and shows
 * it.
 */
package velrato.android.common.structure.presentation.widget.tooltip;

import android.view.View;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.widget.tooltip.placement.TooltipPlacement;

/**
 * Shows a screen's tooltips, and notes that the user has used a feature, so the tooltip under the same key, which
 * explains it, isn't shown again.
 */
public class AnalyticsTracker {

    @Inject
    public AnalyticsTracker() {
    }

    public void track(String key) {
        // The key "search", for example, becomes the preference "tooltip.search".
        CommonApp.prefs.setBoolean("tooltip." + key, true);
    }

    /** Shows the screen's tooltip under the key, once. */
    public void showTooltip(TooltipView view, String key) {
        // The screen is asked for the text and the anchor under the same key as the Tooltip.
        new Tooltip(key, view.getTooltipText(key), view.getTooltipAnchor(key), TooltipPlacement.Position.BOTTOM, true)
                .show();
    }

    /** A screen with tooltips: what each points at and says. */
    public interface TooltipView {
        /**
         * The view that the tooltip is placed below.
         */
        View getTooltipAnchor(String key);

        String getTooltipText(String key);
    }
}
