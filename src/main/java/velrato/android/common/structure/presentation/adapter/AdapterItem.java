/*
 * A row implements both getters so that an adapter can identify it and pick its delegate.
 */
package velrato.android.common.structure.presentation.adapter;

/**
 * An item of an ItemDelegateAdapter: its id, unique and stable in its list, and the view type whose delegate shows
 * it.
 */
public interface AdapterItem {
    long getId();

    int getViewType();
}
