/*
 * Text page that inflates one layout and fills one of two sets of text views from its fields: the
 * big set (big_title, big_subtitle, front_page_subtitle) or the plain set (title_view, text_view).
 * onCreate reloads the fields from saved state before any view is built, so a recreated page shows
 * the same text. Views are looked up through a cache that onDestroyView empties.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import velrato.android.library.resource.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * One text page of the carousel. useBigLayout, title and subtitle are plain fields set by
 * CarouselPagerAdapter.getItem. They are saved in the fragment's state, so a restored page keeps
 * them.
 */
public final class CarouselPageFragment extends Fragment {
    boolean useBigLayout;
    String title = "";
    String subtitle = "";
    /**
     * Nothing assigns it besides this initializer, so front_page_subtitle always gets empty text.
     */
    private String frontPageSubtitle = "";
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, and then the fields keep what getItem set; the ""
        // defaults cover missing keys.
        if (savedInstanceState != null) {
            this.useBigLayout = savedInstanceState.getBoolean("use_big_layout");
            this.title = savedInstanceState.getString("title", "");
            this.subtitle = savedInstanceState.getString("subtitle", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putBoolean("use_big_layout", this.useBigLayout);
        outState.putString("title", this.title);
        outState.putString("subtitle", this.subtitle);
    }

    @Override
    public  View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // With no parent given, the root's layout attributes are not applied.
        return inflater.inflate(ResourceIds.LayoutIds.fragment_access_text, null, false);
    }

    @Override
    public  void onViewCreated( View view,  Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Only one set of views is filled; the other keeps whatever the layout gives it.
        if(this.useBigLayout) {
            TextView textView = (TextView) this.findCachedView(ResourceIds.IdRes.big_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "big_title");
            textView.setText(this.title);
            textView = (TextView) this.findCachedView(ResourceIds.IdRes.big_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "big_subtitle");
            textView.setText(this.subtitle);
            textView = (TextView) this.findCachedView(ResourceIds.IdRes.front_page_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "front_page_subtitle");
            textView.setText(this.frontPageSubtitle);
        } else {
            TextView titleView = (TextView) this.findCachedView(ResourceIds.IdRes.title_view);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "title_view");
            titleView.setText(this.title);
            TextView textView = (TextView) this.findCachedView(ResourceIds.IdRes.text_view);
            Intrinsics.checkExpressionValueIsNotNull(textView, "text_view");
            textView.setText(this.subtitle);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(this.viewCache != null) {
            // Cached views belong to the destroyed view, so the next view's children are looked up
            // afresh.
            this.viewCache.clear();
        }

    }

    /**
     * Returns null while there is no view; otherwise it finds each child once per id and caches
     * it.
     */
    private View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.getView();
            if(view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
