/*
 * A horizontal row that rebuilds one StrengthSetView per set on each setSets and reports taps by
 * the set's position in the list. The listener is looked up at tap time, so it can be set before
 * or after setSets. applyToSets and selectSet walk the current children and expect every child to
 * be a StrengthSetView added by setSets.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView;

/**
 * The sets of a strength activity, one StrengthSetView each, in a row; a tap on one tells the listener its index.
 */
public class StrengthSetContainerView extends LinearLayout {
    private OnSetClickedListener listener;

    public StrengthSetContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSets(List<StrengthSetModel> sets) {
        // Clears the old set views first, so a new call replaces the row rather than adding to it;
        // an empty list leaves the row empty.
        removeAllViews();
        for (int index = 0; index < sets.size(); index++) {
            StrengthSetView setView = new StrengthSetView(getContext(), null);
            setView.setSet(sets.get(index));
            // Copied to a final local so each click handler keeps its own index. For example, a
            // tap on the third set reports 2.
            final int setIndex = index;
            setView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSetClicked(setIndex);
                }
            });
            addView(setView);
        }
    }

    public void setOnSetClickedListener(OnSetClickedListener listener) {
        this.listener = listener;
    }

    public void hideSets() {
        setVisibility(GONE);
    }

    public void showSets() {
        setVisibility(VISIBLE);
    }

    public void applyToSets(SetClickStateStrategy strategy) {
        for (int index = 0; index < getChildCount(); index++) {
            // The cast holds only while every child came from setSets.
            strategy.update((StrengthSetView) getChildAt(index));
        }
    }

    /** Marks the set being played. */
    public void selectSet(int setIndex) {
        for (int index = 0; index < getChildCount(); index++) {
            // Exactly one child is selected when setIndex is in range. An out-of-range index, such
            // as -1, deselects all of them.
            getChildAt(index).setSelected(index == setIndex);
        }
    }

    public interface SetClickStateStrategy {
        void update(StrengthSetView strengthSetView);
    }

    public interface OnSetClickedListener {
        void onSetClicked(int index);
    }
}
