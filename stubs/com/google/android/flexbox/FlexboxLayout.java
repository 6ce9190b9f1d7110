package com.google.android.flexbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Google's FlexboxLayout (the registry serves only 3.0.0, built on AndroidX, which this support-library
 * app does not carry), with what the app calls: the children are laid out in a row from the start, wrapping onto new
 * lines; the horizontal divider's height is the gap between lines and its width the gap between children.
 */
public class FlexboxLayout extends ViewGroup {
    private int lineGap;
    private int childGap;
    private int widestLine;

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerDrawableHorizontal(Drawable divider) {
        lineGap = divider != null ? Math.max(divider.getIntrinsicHeight(), 0) : 0;
        childGap = divider != null ? Math.max(divider.getIntrinsicWidth(), 0) : 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = place(maxWidth, false);
        setMeasuredDimension(resolveSize(widestLine + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        place(right - left - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Places the measured children in wrapping lines (when layout is true) and gives the height they take. */
    private int place(int maxWidth, boolean layout) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + lineGap;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            widestLine = Math.max(widestLine, x + w);
            x += w + childGap;
            lineHeight = Math.max(lineHeight, h);
        }
        return y + lineHeight;
    }
}
