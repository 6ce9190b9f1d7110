/*
 * Holds only the Position enum; the private constructor prevents instances of the outer class.
 */
package velrato.android.common.structure.presentation.widget.tooltip.placement;

/**
 * Where a tooltip is shown relative to the view it points at.
 */
public final class TooltipPlacement {

    private TooltipPlacement() {
    }

    public enum Position {
        TOP,
        BOTTOM
    }
}
