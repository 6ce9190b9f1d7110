/*
 * A RecyclerView row holder that writes a bound item's title into the R.id.title text view and
 * passes that item to a listener when the row is tapped. The constructor attaches the click
 * handler once, and bind only swaps the item that handler reports. A recycled row therefore always
 * reports the item it was last bound to.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import velrato.android.library.base.res.R;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemBindable;

/**
 * A row that shows an item's title and tells the listener when it is tapped.
 *
 * @param <T> the activities the item stands for
 * @param <I> the item bound to the row
 */
public abstract class ActivityListItemClickable<T, I> extends RecyclerView.ViewHolder {
    /**
     * Read by the click handler at tap time. It stays null until bind is first called, so a tap
     * before binding passes null to the listener.
     */
    private I item;

    /**
     * @param clickTarget the view that takes the taps; null for the whole row
     */
    public ActivityListItemClickable(View itemView, final ItemClickedListener<? extends T, ? super I> listener,
            View clickTarget) {
        super(itemView);
        (clickTarget != null ? clickTarget : itemView).setOnClickListener(view -> listener.onItemClicked(item));
    }

    /**
     * Stores the item before setting the title so later taps report it. The item must implement
     * ActivityListItemBindable, or the cast fails.
     */
    public void bind(I item) {
        this.item = item;
        ((TextView) itemView.findViewById(R.id.title)).setText(((ActivityListItemBindable) item).getTitle());
    }

    /**
     * Hears taps on rows.
     *
     * @param <A> the activities an item stands for
     * @param <B> the items of the rows
     */
    public interface ItemClickedListener<A, B> {
        void onItemClicked(B item);
    }
}
