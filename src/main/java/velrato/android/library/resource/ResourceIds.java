/*
 * Re-exports ids from the resources module's R as constants grouped by kind (views, layouts and
 * drawables), so carousel code can refer to them through this class.
 */
package velrato.android.library.resource;

import velrato.android.library.resources.R;

/**
 * The resources of the shared carousel, under the names its code looks them up by.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * Each constant copies the R value under the same name, so a renamed resource must be changed
     * here as well.
     */
    public static final class IdRes {
        public static final int pager = R.id.pager;
        public static final int images_holder = R.id.images_holder;
        public static final int indicator_holder = R.id.indicator_holder;
        public static final int big_title = R.id.big_title;
        public static final int big_subtitle = R.id.big_subtitle;
        public static final int front_page_subtitle = R.id.front_page_subtitle;
        public static final int title_view = R.id.title_view;
        public static final int text_view = R.id.text_view;
    }

    public static final class LayoutIds {
        public static final int fragment_carousel = R.layout.fragment_carousel;
        public static final int fragment_access_text = R.layout.fragment_access_text;
    }

    public static final class DrawableRes {
        public static final int empty_indicator = R.drawable.empty_indicator;
        public static final int filled_indicator = R.drawable.filled_indicator;
    }
}
