/*
 * Checks that ItemDelegateAdapter hands each item to the delegate registered under the item's view
 * type in the SparseArray from getDelegates(). It also checks that the adapter reports the item's
 * own id as a stable id and passes recycling on to holders that implement ViewHolderRecyclable.
 * Item, Holder and NamedDelegate are minimal implementations of the adapter's interfaces. The test
 * creates a holder for position 1, binds it and recycles it, in the order RecyclerView calls them.
 */
package velrato.android.common.structure.presentation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemDelegateAdapterTest {

    static class Item implements AdapterItem {
        final long id;
        final int viewType;

        Item(long id, int viewType) {
            this.id = id;
            this.viewType = viewType;
        }

        @Override
        public long getId() {
            return id;
        }

        @Override
        public int getViewType() {
            return viewType;
        }
    }

    /**
     * recycled records whether the adapter called recycle() from onViewRecycled.
     */
    static class Holder extends RecyclerView.ViewHolder implements ViewHolderRecyclable {
        boolean recycled;

        Holder(View view) {
            super(view);
        }

        @Override
        public void recycle() {
            recycled = true;
        }
    }

    /** Shows an item as a text naming its delegate and its id. */
    static class NamedDelegate implements ItemDelegate {
        final String name;

        NamedDelegate(String name) {
            this.name = name;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
            ((TextView) holder.itemView).setText(name + " " + item.getId());
        }
    }

    @Test
    public void itemsGoToTheDelegateOfTheirViewTypeAndKeepTheirIds() {
        SparseArray<ItemDelegate> delegates = new SparseArray<>();
        // Keys 3 and 4 are the view types; an item whose view type has no entry here would find no
        // delegate.
        delegates.put(3, new NamedDelegate("header"));
        delegates.put(4, new NamedDelegate("activity"));
        ItemDelegateAdapter adapter = new ItemDelegateAdapter() {
            @Override
            public SparseArray<ItemDelegate> getDelegates() {
                return delegates;
            }
        };
        List<AdapterItem> items = new ArrayList<>();
        items.add(new Item(0, 3));
        items.add(new Item(17, 4));
        adapter.setItems(items);

        assertTrue(adapter.hasStableIds());
        // 17 comes from the second item's getId(), not from its position 1.
        assertEquals(17, adapter.getItemId(1));
        ViewGroup parent = new FrameLayout(Robolectric.buildActivity(Activity.class).get());
        // Position 1 has view type 4, so the holder comes from the "activity" delegate, and
        // binding writes that name and the id: "activity 17".
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("activity 17", ((TextView) holder.itemView).getText().toString());

        // The cast to Holder holds only because the delegate built a Holder in createViewHolder.
        adapter.onViewRecycled(holder);
        assertTrue(((Holder) holder).recycled);
    }
}
