/*
 * A one-method callback, adapted by PaginationHandler's setListener to its own PageListener.
 */
package velrato.android.common.structure.presentation.widget.list.pagination;

/**
 * Hears that a list was scrolled to its end and the next page (1-based) is wanted.
 */
public interface PaginationListener {
    void didReachEnd(int page);
}
