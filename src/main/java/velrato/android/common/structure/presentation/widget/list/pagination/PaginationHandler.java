package velrato.android.common.structure.presentation.widget.list.pagination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list of pages of pageSize items is scrolled to its end; a page comes after the last
 * one only once that one has filled the list. reset() starts over from page 1.
 */
public class PaginationHandler extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private final int pageSize;
    private PageListener listener;
    private int page = 1;

    public PaginationHandler(RecyclerView recyclerView, LinearLayoutManager layoutManager, int pageSize) {
        this.layoutManager = layoutManager;
        this.pageSize = pageSize;
        recyclerView.addOnScrollListener(this);
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public void reset() {
        page = 1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (listener != null && count >= page * pageSize && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            page++;
            listener.onLoadMore(page);
        }
    }

    public interface PageListener {
        void onLoadMore(int page);
    }
}
