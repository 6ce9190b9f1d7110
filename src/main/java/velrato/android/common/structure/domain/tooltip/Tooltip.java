/*
 * Shows a text bubble next to a view in a PopupWindow, and records under "tooltip." plus its key
 * that a show-once hint has been shown. show checks the anchor and two preferences and marks the
 * key. It then builds the bubble in the accent colour, works out a vertical offset for TOP
 * placement and posts the showing to the anchor's message queue.
 */
package velrato.android.common.structure.domain.tooltip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.presentation.widget.tooltip.placement.TooltipPlacement;

/**
 * A hint shown in a bubble above or below a view. The settings can switch tooltips off; one shown once is not
 * shown again until the settings turn tooltips back on, which forgets the "tooltip." keys.
 */
public class Tooltip {
    private final String key;
    private final String text;
    private final View anchor;
    private final TooltipPlacement.Position position;
    private final boolean showOnce;

    public Tooltip(String key, String text, View anchor, TooltipPlacement.Position position, boolean showOnce) {
        this.key = key;
        this.text = text;
        this.anchor = anchor;
        this.position = position;
        this.showOnce = showOnce;
    }

    public void show() {
        // Without a view to point at there is nowhere to show it
        if (anchor == null || !CommonApp.prefs.getBoolean("profile.tooltip_enalbled", true)
                || CommonApp.prefs.getBoolean("tooltip." + key, false)) {
            return;
        }
        if (showOnce) {
            // The key is marked before the popup is posted, so the hint counts as shown from this
            // point on.
            CommonApp.prefs.setBoolean("tooltip." + key, true);
        }
        TextView bubble = new TextView(anchor.getContext());
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding(24, 16, 24, 16);
        final PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(new AccentColor(anchor.getContext()).getColor()));
        // A tap outside the bubble dismisses it, and the click listener below does the same for a
        // tap on the bubble.
        popup.setOutsideTouchable(true);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        int offsetY = 0;
        // showAsDropDown places the popup under the anchor's bottom edge, so TOP lifts it by the
        // anchor's height plus the bubble's measured height. For example, a 48 px anchor and a 40
        // px bubble give -88. Other positions keep 0 and appear below.
        if (position == TooltipPlacement.Position.TOP) {
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            offsetY = -anchor.getHeight() - bubble.getMeasuredHeight();
        }
        // A window needs its anchor on screen: a screen's tooltip asked for while it starts comes once it is laid out
        final int y = offsetY;
        anchor.post(new Runnable() {
            @Override
            public void run() {
                popup.showAsDropDown(anchor, 0, y);
            }
        });
    }
}
