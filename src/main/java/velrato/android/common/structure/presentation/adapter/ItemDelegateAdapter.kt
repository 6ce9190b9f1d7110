/*
 * Feeds a RecyclerView from one list of AdapterItem and hands view-holder creation and binding to
 * the ItemDelegate that getDelegates() registers under each item's viewType. The item id, the view
 * type and the binding all read that same list, which setItems replaces whole before a full
 * refresh. Holders that implement ViewHolderRecyclable get recycle() when the framework recycles
 * them.
 */
package velrato.android.common.structure.presentation.adapter

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.ViewGroup

abstract class ItemDelegateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: MutableList<AdapterItem> = mutableListOf()

    init {
        // Stable ids come from AdapterItem.id, so ids should be unique within the list.
        setHasStableIds(true)
    }

    abstract fun getDelegates(): SparseArray<ItemDelegate>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType with no registered delegate gives null here, and the cast to a non-null
        // ViewHolder then throws.
        return getDelegates().get(viewType)?.createViewHolder(parent) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getDelegates().get(getItemViewType(position))?.bindViewHolder(holder, getItem(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderRecyclable) {
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): AdapterItem {
        return items[position]
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list need another
     * notify call.
     */
    fun setItems(items: MutableList<AdapterItem>) {
        this.items = items
        notifyDataSetChanged()
    }
}
