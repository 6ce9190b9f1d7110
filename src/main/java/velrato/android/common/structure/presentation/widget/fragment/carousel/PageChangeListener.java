/*
 * Keeps CarouselFragment's current position in step with the ViewPager and restarts its
 * auto-scroll timer whenever a page is selected.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CarouselFragment carouselFragment;

    public PageChangeListener(CarouselFragment carouselFragment) {
        this.carouselFragment = carouselFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the index of the left-hand visible page during a scroll.
        CarouselFragment.setCurrentPosition(this.carouselFragment, position);
        int index = 0;

        for (int count = CarouselFragment.getImageViews(this.carouselFragment).size(); index < count; ++index) {
            // Every image except the current one is made transparent, and the transformer fades in
            // the next one.
            if (index != CarouselFragment.getCurrentPosition(this.carouselFragment)) {
                ((View) CarouselFragment.getImageViews(this.carouselFragment).get(index)).setAlpha(0.0F);
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        CarouselFragment.restartAutoScroll(this.carouselFragment);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
