/*
 * A single callback, recycle, for holders that drop their content when reused.
 */
package velrato.android.common.structure.presentation.adapter;

/**
 * A view holder that lets go of what it shows when the list recycles it.
 */
public interface ViewHolderRecyclable {
    void recycle();
}
