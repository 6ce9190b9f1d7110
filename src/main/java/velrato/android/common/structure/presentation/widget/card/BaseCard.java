package velrato.android.common.structure.presentation.widget.card;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.library.resources.R;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Abstract card frame. Subclasses supply initViews, shouldShowCard and onDataRefreshed, and fill
 * the frame through the protected setters below.
 */
public abstract class BaseCard extends RelativeLayout {

    public final AccentColor getAccentColor() {
        return accentColor;
    }

    public final void setAccentColor(AccentColor accentColor) { this.accentColor = accentColor;
    }


    @Inject public AccentColor accentColor;

    private HashMap viewCache;

    public BaseCard(Context context) {
        super(context);
        initialize(context);
    }

    public BaseCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public BaseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        // The layout is attached to this view, so every id that findCachedView looks up is a child
        // of this card.
        LayoutInflater.from(context).inflate(R.layout.widget_base_card, this, true);
        // Injection runs before initViews and onInitialized, so subclasses can use injected fields
        // inside them.
        AppComponent.getInstance().inject(this);

        initViews();

        // This runs inside the constructor, before any subclass field initializers. A subclass's
        // own fields are still at their defaults in initViews, shouldShowCard and onInitialized at
        // this point.
        if (!shouldShowCard()) {
            hideCard();
        } else {
            onInitialized();
        }
    }

    public void onInitialized() {
    }

    /**
     * Nothing happens when shouldShowCard is false, and a visible card is not hidden again.
     * onInitialized runs again only when a hidden card becomes visible. onDataRefreshed runs on
     * every refresh of a shown card.
     */
    public final void refresh() {
        if (shouldShowCard()) {
            CardView card = (CardView) findCachedView(R.id.card);
            if (card.getVisibility() != View.VISIBLE) {
                showCard();
                onInitialized();
            }
            onDataRefreshed();
        }
    }

    public abstract void initViews();

    public abstract boolean shouldShowCard();

    public abstract void onDataRefreshed();

    /**
     * Sets the text and click listener for the action shown at the bottom of the card.
     *
     * @param title   The text to show in the action.
     * @param onClick The click listener. Pass <code>null</code> to hide the action container.
     */
    protected final void setBottomAction(String title, View.OnClickListener onClick) {
        // A null listener is stored as well. That clears hasOnClickListeners, which stops
        // showContent from bringing the bar back. The title is ignored in that case.
        if (onClick != null) {
            ((BrandAwareTextView) findCachedView(R.id.action_left_text)).setText(title);
            ((RelativeLayout) findCachedView(R.id.bottom_action_bar)).setOnClickListener(onClick);
            ((RelativeLayout) findCachedView(R.id.bottom_action_bar)).setVisibility(View.VISIBLE);

        } else {
            ((RelativeLayout) findCachedView(R.id.bottom_action_bar)).setOnClickListener(onClick);
            hideBottomAction();
        }
    }

    /**
     * Sets the OnClickListener for the title of the card.
     *
     * @param clickListener The action for the card title.
     */
    protected final void setTitleClickListener(View.OnClickListener clickListener) {
        ((TextView) findCachedView(R.id.card_title)).setOnClickListener(clickListener);
    }

    /**
     * Shows a promotion.
     *
     * @param imageDrawable The image for the promotion.
     * @param message       The message for the promotion.
     * @param actionText    The text for the action in the promotion.
     * @param onClick       The click listener for the action.
     */
    protected final void setPromotion(int imageDrawable, int message, int actionText, View.OnClickListener onClick) {
        ((ImageView) findCachedView(R.id.promotion_content_image)).setImageDrawable(getResources().getDrawable(imageDrawable));
        ((TextView) findCachedView(R.id.promotion_content_text)).setText(message);
        // With a null listener only the action text is hidden. The image and message are still
        // shown.
        if (onClick != null) {
            ((TextView) findCachedView(R.id.promotion_content_action)).setText(actionText);
            ((TextView) findCachedView(R.id.promotion_content_action)).setOnClickListener(onClick);
            ((TextView) findCachedView(R.id.promotion_content_action)).setTextColor(accentColor.getColor());
            ((TextView) findCachedView(R.id.promotion_content_action)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(R.id.promotion_content)).setOnClickListener(onClick);
        } else {
            ((TextView) findCachedView(R.id.promotion_content_action)).setVisibility(View.GONE);
        }

        ((LinearLayout) findCachedView(R.id.promotion_content)).setVisibility(View.VISIBLE);
        ((FrameLayout) findCachedView(R.id.content)).setVisibility(View.GONE);

        // The bar is hidden but keeps its listener, so showContent can restore it.
        hideBottomAction();
    }

    /**
     * Switches back to show the normal contents of the card instead of the current promotion message.
     */
    protected final void showContent() {
        ((LinearLayout) findCachedView(R.id.promotion_content)).setVisibility(View.GONE);
        ((FrameLayout) findCachedView(R.id.content)).setVisibility(View.VISIBLE);

        // Having a click listener is the only sign that the bottom action was set.
        // setBottomAction(…, null) clears it.
        if (((RelativeLayout) findCachedView(R.id.bottom_action_bar)).hasOnClickListeners()) {
            ((RelativeLayout) findCachedView(R.id.bottom_action_bar)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the card and all its contents.
     */
    protected final void hideCard() {
        ((CardView) findCachedView(R.id.card)).setVisibility(View.GONE);
    }

    /**
     * Shows the card.
     */
    protected final void showCard() {
        ((CardView) findCachedView(R.id.card)).setVisibility(View.VISIBLE);
    }

    private void hideBottomAction() {
        ((RelativeLayout) findCachedView(R.id.bottom_action_bar)).setVisibility(View.GONE);
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Sets a dropdown menu for the card. Without menu items the menu is made invisible.
     *
     * @param menuItems The titles for the menu items.
     * @param listener  A listener for when a menu item is selected.
     */
    protected final void setOverflowMenu(String[] menuItems, OnMenuItemSelectedListener listener) {
        // A null or empty array makes the menu INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if (menuItems != null && menuItems.length > 0) {
            ((FrameLayout) findCachedView(R.id.overflow_menu)).setVisibility(View.VISIBLE);
            ((FrameLayout) findCachedView(R.id.overflow_menu)).setOnClickListener(new OverflowMenuClickListener(menuItems, listener));
        } else {
            ((FrameLayout) findCachedView(R.id.overflow_menu)).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the titles in a list dialog. The selected position is the index in menuItems.
     */
    private final class OverflowMenuClickListener implements OnClickListener {
        private final String[] menuItems;
        private final OnMenuItemSelectedListener listener;

        public OverflowMenuClickListener(String[] menuItems, OnMenuItemSelectedListener listener) {
            this.menuItems = menuItems;
            this.listener = listener;
        }

        public final void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(menuItems, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface di, int i) {
                    // The dialog is dismissed before the listener runs, so the listener may open
                    // another dialog.
                    di.dismiss();
                    listener.onItemSelected(i);
                }
            });
            builder.show();
        }
    }

    /**
     * Sets the main title for the card.
     *
     * @param title The text for the title.
     */
    protected final void setTitle(String title) {
        ((TextView) findCachedView(R.id.card_title)).setText(title);
    }

    /**
     * Replaces the existing content container with the content of the view provided. The content set
     * here may be shown or hidden by {@link #showContent()} and {@link #setPromotion(int, int, int, View.OnClickListener)}.
     *
     * @param contentView The view that holds the content to show.
     */
    protected final void setContentView(View contentView) {
        ((FrameLayout) findCachedView(R.id.content)).removeAllViews();
        ((FrameLayout) findCachedView(R.id.content)).addView(contentView);
    }

    /**
     * Looks up a view by id, caching the result for later lookups.
     */
    public View findCachedView(int id) {
        // The cache map is created on first use. Ids are autoboxed as keys. A null result is
        // looked up again on the next call. A view found here stays cached even if it is later
        // removed, for example by setContentView.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
