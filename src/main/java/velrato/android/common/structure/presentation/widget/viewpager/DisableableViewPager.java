/*
 * Gates both touch entry points on one flag. When the flag is off, the pager neither intercepts
 * nor handles touches, so its children get them, while setCurrentItem still changes pages.
 */
package velrato.android.common.structure.presentation.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose swiping can be switched off; pages can still be changed from code.
 */
public class DisableableViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while disabled lets child views keep the touch instead of the pager
        // taking it for a swipe.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuiting skips super entirely while disabled, so no drag begins.
        return pagingEnabled && super.onTouchEvent(event);
    }
}
