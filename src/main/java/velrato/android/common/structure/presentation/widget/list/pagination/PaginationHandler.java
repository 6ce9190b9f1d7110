package velrato.android.common.structure.presentation.widget.list.pagination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a paged list is scrolled to its last row, once every row of the pages so far has
 * arrived; a page that came back short was the last one.
 */
public class PaginationHandler extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private final int pageSize;
    private PaginationListener listener;
    private int page = 1;

    public PaginationHandler(RecyclerView recyclerView, LinearLayoutManager layoutManager, int pageSize) {
        this.layoutManager = layoutManager;
        this.pageSize = pageSize;
        recyclerView.addOnScrollListener(this);
    }

    public void setListener(PaginationListener listener) {
        this.listener = listener;
    }

    /** The list starts again at page 1. */
    public void reset() {
        page = 1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        if (listener != null && itemCount >= page * pageSize
                && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            page++;
            listener.didReachEnd(page);
        }
    }
}
