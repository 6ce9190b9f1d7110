/*
 * Forwards a tap to the fragment's presenter, which is looked up on each click rather than held,
 * so the presenter must exist by the time the view can be tapped.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view;

import android.view.View;

/**
 * A tap on the day's name opens the date picker.
 */
public final class DayNameClickListener implements View.OnClickListener {
    private final ScheduleFragment fragment;

    public DayNameClickListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getPresenter().onDatePickerClicked();
    }
}
