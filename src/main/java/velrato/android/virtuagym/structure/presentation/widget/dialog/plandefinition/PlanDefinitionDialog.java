/*
 * newInstance packs the start day, plan id, name, week count and days per week into fragment
 * arguments. onCreateDialog reads them back to set startDate and endDate and to build one checkbox
 * per weekday, starting at the start day's weekday. The positive button copies the ticked weekdays
 * into selectedDays before calling clickListener.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.plandefinition;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Asks on which days of the week to do a workout plan, from a start day for the plan's weeks. The days first offered
 * are as many as the plan has a week, from the start day on. On confirming, startDate, endDate and selectedDays
 * (Calendar.DAY_OF_WEEK values) hold the choice when clickListener hears it.
 */
public class PlanDefinitionDialog extends DialogFragment {
    /**
     * Must be set before the positive button is pressed, since it is called without a null check.
     */
    public DialogInterface.OnClickListener clickListener;
    public Timestamp startDate;
    public Timestamp endDate;
    public Set<Integer> selectedDays = new HashSet<>();

    public static PlanDefinitionDialog newInstance(Timestamp startDay, long planLocalId, String name, int weeks,
            int daysPerWeek) {
        Bundle arguments = new Bundle();
        // Stored as millis so the dialog can be rebuilt from its arguments after recreation.
        arguments.putLong("start_day", startDay.getMillis());
        arguments.putLong("plan_local_id", planLocalId);
        arguments.putString("name", name);
        arguments.putInt("weeks", weeks);
        arguments.putInt("days_per_week", daysPerWeek);
        PlanDefinitionDialog dialog = new PlanDefinitionDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    public static void showDialog(FragmentManager fragmentManager, PlanDefinitionDialog dialog) {
        dialog.show(fragmentManager, "plan_definition_dialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        startDate = Timestamp.fromMillis(arguments.getLong("start_day")).getStartOfDay();
        // The last millisecond of the final week: with 2 weeks, endDate is 14 days after startDate
        // minus 1 ms.
        endDate = Timestamp.fromMillis(startDate.getMillis()
                + TimeUnit.DAYS.toMillis(7L * arguments.getInt("weeks")) - 1);
        LinearLayout days = new LinearLayout(getActivity());
        days.setOrientation(LinearLayout.VERTICAL);
        String[] dayNames = new DateFormatSymbols().getWeekdays();
        // Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday.
        int firstDay = startDate.toCalendar().get(Calendar.DAY_OF_WEEK);
        CheckBox[] boxes = new CheckBox[7];
        for (int i = 0; i < 7; i++) {
            // Wraps around the week from the start day: with firstDay 4 (Wednesday), i = 0 gives
            // 4, i = 3 gives 7 and i = 4 gives 1 (Sunday).
            int day = (firstDay - 1 + i) % 7 + 1;
            boxes[i] = new CheckBox(getActivity());
            // getWeekdays is indexed by the same Calendar constants, so day picks the matching
            // name.
            boxes[i].setText(dayNames[day]);
            boxes[i].setTag(day);
            // The first days_per_week boxes start ticked: 3 ticks the start day and the two after
            // it, and 7 or more ticks all of them.
            boxes[i].setChecked(i < arguments.getInt("days_per_week"));
            days.addView(boxes[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(arguments.getString("name"))
                .setMessage(getString(R.string.plan_dialog_from, DateFormat.getDateInstance().format(startDate.toDate()),
                        arguments.getInt("weeks")))
                .setView(days)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.workout_add, (dialog, which) -> {
                    selectedDays.clear();
                    for (CheckBox box : boxes) {
                        if (box.isChecked()) {
                            selectedDays.add((Integer) box.getTag());
                        }
                    }
                    clickListener.onClick(dialog, which);
                })
                .create();
    }
}
