/*
 * Carousel screen made of three parts: a stack of full-size images that cross-fade, a row of
 * indicator dots, and a ViewPager of CarouselPageFragment text pages laid over them. setImages
 * builds one image view and one indicator per drawable, then wires the pager's adapter, page
 * transformer, PageChangeListener and a fixed-speed scroller; it must run after the view exists,
 * and onViewCreated replays it. PageChangeListener writes currentPosition, which the transformer
 * and advancePage read through the static accessors to fade images and slide indicators. While
 * autoScrollEnabled holds, a timer started in onResume advances one page at a time, and every page
 * selection restarts it.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.component.DependencyGraph;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.dimension.DimensionConverter;
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager;
import velrato.android.library.resource.ResourceIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public final class CarouselFragment extends Fragment {
    /**
     * Index of the left-hand page in the latest scroll, written by
     * PageChangeListener.onPageScrolled.
     */
    private int currentPosition;
    @Inject public DimensionConverter dimensionConverter;
    /**
     * One image view per drawable, in page order, so index i matches pager page i. addImageViews
     * appends to it and onDestroyView empties it.
     */
    private List<View> imageViews;
    /**
     * Parallel to imageViews. Index 0 holds the filled dot that moves; the others are empty dots.
     */
    private List<View> indicatorViews;
    /**
     * Distance between indicator slots in dp; setIndicatorTranslation converts it to pixels.
     */
    private final float indicatorSpacing;
    private final CompositeSubscription subscriptions;
    /**
     * Starts true; within this class only stopAutoScroll changes it, to false.
     */
    public boolean autoScrollEnabled;
    /**
     * Direction kept between timer ticks by advancePage, flipped at the first and last page.
     */
    private boolean scrollingBackward;
    /**
     * Last list passed to setImages, replayed by onViewCreated when a new view is built.
     */
    private List<?extends Drawable> images;
    /**
     * Read by index in getItem, so it needs an entry for each image, as subtitles does; a shorter
     * list throws IndexOutOfBoundsException.
     */
    public List<String> titles;
    public List<String> subtitles;
    public CarouselPagerAdapter pagerAdapter;
    private HashMap viewCache;

    /**
     * Supplies one CarouselPageFragment per image view. As a FragmentStatePagerAdapter it saves
     * the state of pages that leave the screen, and CarouselPageFragment uses that state to keep
     * its text.
     */
    private final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
        public CarouselPagerAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
        }

        @Override
        public final Fragment getItem(int position) {
            String title;
            String subtitle;
            CarouselPageFragment carouselPageFragment = new CarouselPageFragment();
            carouselPageFragment.useBigLayout = position == 0;
            title = titles.get(position);
            Intrinsics.checkParameterIsNotNull(title, "<set-?>");
            carouselPageFragment.title = title;
            subtitle = subtitles.get(position);
            Intrinsics.checkParameterIsNotNull(subtitle, "<set-?>");
            carouselPageFragment.subtitle = subtitle;
            return carouselPageFragment;

        }

        @Override
        public final int getCount() {
            // The page count follows the image views, not the title lists.
            return CarouselFragment.getImageViews(CarouselFragment.this).size();
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
            // Any exception while restoring saved page state is logged instead of thrown.
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "restoreState failed";
                }
                Logger.log("CustomFragmentStatePagerAdapter " + message);
            }

        }
    }

    public final class CarouselPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            int pageWidth = view.getWidth();
            // The transformer receives each page's offset from the current page in page widths: 0
            // is centred, -1 is one page left and 1 is one page right. Pages more than one width
            // to the left are hidden, and the current image is kept opaque.
            if (position < -1.0F) {
                view.setAlpha(0.0F);
                ((View) CarouselFragment.getImageViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this))).setAlpha(1.0F);
            } else if (position <= 0.0F) {
                // The current page, or one sliding out to the left, stays opaque and is not moved.
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                ((View) CarouselFragment.getImageViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this))).setAlpha(1.0F);
            } else if (position <= 1.0F) {
                // The page to the right fades in as it nears 0. At position 0.25, its alpha and
                // the next image's alpha are both 0.75.
                float alpha = 1.0F - position;
                view.setAlpha(alpha);
                ((View) CarouselFragment.getImageViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this) + 1)).setAlpha(alpha);
                // initIndicatorPositions puts slot i at (i - 1) × spacing; centerOffset, shared by
                // both dots, is ignored here. With c as currentPosition and p as position, the
                // filled dot goes to (c - p) × spacing and dot c+1 goes to (c - 1 + p) × spacing.
                // At p = 1 they sit in slots c and c+1, and at p = 0 in slots c+1 and c, so the
                // two swap places as the page arrives.
                CarouselFragment.layoutIndicator(CarouselFragment.this, (View) CarouselFragment.getIndicatorViews(CarouselFragment.this).get(0), CarouselFragment.getCurrentPosition(CarouselFragment.this), position);
                CarouselFragment fragment = CarouselFragment.this;
                View nextIndicator = (View) CarouselFragment.getIndicatorViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this) + 1);
                int previousPosition = CarouselFragment.getCurrentPosition(CarouselFragment.this) - 1;
                float reversedOffset = -position;
                CarouselFragment.layoutIndicator(fragment, nextIndicator, previousPosition, reversedOffset);
                // Translating back by position × width cancels the pager's side-by-side layout, so
                // the page stacks on the current one and fades in instead of sliding.
                view.setTranslationX((float) pageWidth * reversedOffset);
            } else {
                // Pages more than one width to the right are hidden.
                view.setAlpha(0.0F);
                ((View) CarouselFragment.getImageViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this))).setAlpha(1.0F);
            }

        }
    }

    public final void setImages(List<? extends Drawable> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Must run after onViewCreated, because the holders and pager come from findCachedView,
        // which returns null without a view. Image views are appended, so each call adds to the
        // ones already present. The images are kept for a new view, which onViewCreated fills.
        this.images = value;
        this.addImageViews(value);
        // The pages are the carousel's own fragments, kept and restored with it.
        FragmentManager fm = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fm, "childFragmentManager");
        // A new adapter is built on each call, so getCount reflects all image views present after
        // addImageViews.
        this.pagerAdapter = new CarouselPagerAdapter(fm);
        DisableableViewPager pager = (DisableableViewPager) this.findCachedView(ResourceIds.IdRes.pager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        CarouselPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        }

        pager.setAdapter(pagerAdapter);
        pager = (DisableableViewPager) this.findCachedView(ResourceIds.IdRes.pager);
        ViewPager.PageTransformer transformer = new CarouselPageTransformer();
        // true draws pages from last to first, so each page lies above the page to its right.
        pager.setPageTransformer(true, transformer);
        pager = (DisableableViewPager) this.findCachedView(ResourceIds.IdRes.pager);
        ViewPager.OnPageChangeListener onPageChangeListener = new PageChangeListener(this);
        pager.setOnPageChangeListener(onPageChangeListener);
        try {
            // Replaces the pager's private scroller by reflection, so that every smooth scroll,
            // including the timer's setCurrentItem calls, takes FixedSpeedScroller's fixed
            // duration.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            Intrinsics.checkExpressionValueIsNotNull(mScroller, "ViewPager::class.java.ge\u2026eclaredField(\"mScroller\")");
            mScroller.setAccessible(true);
            Context context = ((DisableableViewPager) this.findCachedView(ResourceIds.IdRes.pager)).getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "pager.getContext()");
            Interpolator interpolator = new DecelerateInterpolator();
            FixedSpeedScroller scroller = new FixedSpeedScroller(context, interpolator);
            mScroller.set((DisableableViewPager) this.findCachedView(ResourceIds.IdRes.pager), scroller);
        } catch (Exception ignored) {
            // The pager keeps its default scroller when the field can't be replaced
        }

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills dimensionConverter, which setIndicatorTranslation needs. onCreate runs before
        // onViewCreated, so it is set by the time setImages lays out indicators.
        DependencyGraph.builder().applicationComponent(AppComponent.getComponent()).activityModule(new ActivityModule( getActivity())).build().injectCarouselFragment(this);
    }

    @Override
    public  View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(ResourceIds.LayoutIds.fragment_carousel, null, false);
    }

    @Override
    public  void onViewCreated( View view,  Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Before any setImages call the list is empty, which still installs an adapter with zero
        // pages.
        this.setImages(this.images);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the timer stops; onResume starts it again unless stopAutoScroll turned it off.
        this.subscriptions.clear();
    }

    public final void stopAutoScroll() {
        // After this, startAutoScroll in onResume subscribes nothing, because the flag stays
        // false.
        this.autoScrollEnabled = false;
        ((DisableableViewPager) this.findCachedView(ResourceIds.IdRes.pager)).setPagingEnabled(false);
        this.subscriptions.clear();
    }

    public final void startAutoScroll() {
        // Values from the source built with 5 seconds reach AdvanceAction, which advances one
        // page. The subscription joins subscriptions, which stopAutoScroll and restartAutoScroll
        // call clear() on.
        if(this.autoScrollEnabled) {
            // interval emits its first value 5 seconds after subscribing and one every 5 seconds
            // after that, delivered on the main thread where AdvanceAction may move the pager.
            // Calling this while a timer is live adds a second timer, so callers clear
            // subscriptions first.
            Observable observable = Observable.interval(5L, TimeUnit.SECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable\n             \u2026dSchedulers.mainThread())");
            kotlin.jvm.functions.Function1 onNext = new AdvanceAction();
            Subscription subscription = ObservableUtils.subscribe(observable, onNext);
            this.subscriptions.add(subscription);
        }

    }

    private final void addImageViews(List<? extends Drawable> images) {
        boolean first = true;


        Iterator<?extends Drawable> iterator = images.iterator();

        while(iterator.hasNext()) {
            Drawable image = iterator.next();
            final ImageView imageView = new ImageView(this.getActivity());
            // Images start transparent; the transformer and PageChangeListener set each one's
            // alpha while paging.
            imageView.setAlpha(0.0F);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageDrawable(image);
            final ImageView indicatorView = new ImageView(this.getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Every indicator is centred on the same spot; only its X translation from
            // setIndicatorTranslation spreads them apart.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            indicatorView.setLayoutParams(params);


            int indicatorImage = ResourceIds.DrawableRes.empty_indicator;
            if(first){
                indicatorImage = ResourceIds.DrawableRes.filled_indicator;
            }
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Resources resources = activity.getResources();
            indicatorView.setImageDrawable(resources.getDrawable(indicatorImage));

            if (first) {
                first = false;
            }

            this.imageViews.add(imageView);
            this.indicatorViews.add(indicatorView);
            ((RelativeLayout) this.findCachedView(ResourceIds.IdRes.images_holder)).addView(imageView);
            ((RelativeLayout) this.findCachedView(ResourceIds.IdRes.indicator_holder)).addView(indicatorView);
        }

        // Positions are recomputed for all indicators because the centring depends on the total
        // count.
        this.initIndicatorPositions();
    }

    private final void initIndicatorPositions() {
        int count = this.indicatorViews.size();

        for(int index = 0; index < count; ++index) {
            this.setIndicatorTranslation(this.indicatorViews.get(index), index, 1.0F);
        }

    }

    /**
     * x = (position - shift) × spacing - centerOffset. With shift 1 from initIndicatorPositions, 3
     * indicators sit at -1, 0 and 1 spacing, and 4 sit at -1.5, -0.5, 0.5 and 1.5, centred on the
     * holder.
     */
    private final void setIndicatorTranslation(View indicator, int position, float shift) {
        float centerOffset = 0.0F;
        DimensionConverter converter = this.dimensionConverter;
        if(converter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        float spacing = converter.dpToPx(this.indicatorSpacing);
        // An even number of indicators is shifted by half a step to stay centered
        if(this.indicatorViews.size() % 2 == 0) {
            centerOffset = 0.5F * spacing;
        }
        indicator.setTranslationX((float) position * spacing - shift * spacing - centerOffset);
    }

    public static final void advancePage(CarouselFragment fragment) {
        // The pager bounces between the ends. With 3 images, ticks move it through pages 0, 1, 2,
        // 1, 0, 1, and the direction flips at the last and the first page.
        if(fragment.currentPosition >= fragment.imageViews.size() - 1) {
            fragment.scrollingBackward = true;
        } else if(fragment.currentPosition == 0) {
            fragment.scrollingBackward = false;
        }

        int position = fragment.currentPosition;
        boolean backward = true;
        if(!fragment.scrollingBackward) {
            backward = false;
        }

        // currentPosition comes from the last onPageScrolled call, so a manual swipe changes where
        // the next tick starts.
        int nextPosition = position + (backward?-1:1);
        ((DisableableViewPager) fragment.findCachedView(ResourceIds.IdRes.pager)).setCurrentItem(nextPosition, true);
    }

    public static final void restartAutoScroll(CarouselFragment fragment) {
        // Called on every page selection, so the next tick comes a full 5 seconds after any page
        // change, manual or automatic.
        fragment.subscriptions.clear();
        fragment.startAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached children belong to the destroyed view. Clearing the cache forces fresh lookups in
        // the next view, which gets its own image and indicator views.
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
        // images is kept, so onViewCreated of the next view rebuilds both lists from it.
        this.imageViews.clear();
        this.indicatorViews.clear();

    }

    /**
     * Finds a child of the current view once and caches it by id. While there is no view it
     * returns null without caching. A null result from findViewById is stored, but it reads as a
     * miss, so the lookup runs again on the next call.
     */
    public View findCachedView(int id) {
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

    public CarouselFragment() {
        this.imageViews = new ArrayList<>();
        this.indicatorViews = new ArrayList<>();
        this.subscriptions = new CompositeSubscription();
        this.indicatorSpacing = 17.5F;
        this.autoScrollEnabled = true;
        this.images = new ArrayList<>();
        this.titles = new ArrayList<>();
        this.subtitles = new ArrayList<>();
    }

    /**
     * Static accessors used by the transformer and PageChangeListener. getImageViews and
     * getIndicatorViews return the live lists, not copies.
     */
    public static final List getImageViews(CarouselFragment fragment) {
        return fragment.imageViews;
    }

    public static final void setCurrentPosition(CarouselFragment fragment, int currentPosition) {
        fragment.currentPosition = currentPosition;
    }

    public static final void layoutIndicator(CarouselFragment fragment, View indicator, int position, float shift) {
        fragment.setIndicatorTranslation(indicator, position, shift);
    }

    public static final int getCurrentPosition(CarouselFragment fragment) {
        return fragment.currentPosition;
    }

    public static final List getIndicatorViews(CarouselFragment fragment) {
        return fragment.indicatorViews;
    }

    /**
     * Timer callback that ignores the emitted value and advances one page.
     */
    private final class AdvanceAction extends Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public final Object invoke(Object ignored) {
            CarouselFragment.advancePage(CarouselFragment.this);
            return Unit.INSTANCE;
        }

        AdvanceAction() {
            super(1);
        }
    }
}
