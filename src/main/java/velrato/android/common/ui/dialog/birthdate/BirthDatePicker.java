/*
 * A date dialog built on DatePickerDialog. The constructor puts a DatePicker in the view, and
 * onCreate moves it to the start date and then applies maxDate. getCalendar reads the picked day
 * back for the listener. The dialog opens at the current date unless setDate is called before it
 * is shown.
 */
package velrato.android.common.ui.dialog.birthdate;

import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.ui.dialog.base.DatePickerDialog;

/**
 * Picks a date, by default no later than maxDate.
 */
public class BirthDatePicker extends DatePickerDialog {
    public Timestamp maxDate;
    private final DatePicker datePicker;
    /**
     * Captured at construction, so the default start is the moment the dialog was created.
     */
    private Calendar date = Calendar.getInstance();

    public BirthDatePicker(Context context) {
        super(context);
        datePicker = new DatePicker(context);
        setView(datePicker);
    }

    public BirthDatePicker(Context context, DatePickerListener listener) {
        this(context);
        setListener(listener);
    }

    /** The date the picker opens at. */
    public void setDate(Calendar date) {
        this.date = date;
    }

    /** The picked date. */
    public Calendar getCalendar() {
        // The time of day is that of this call, not midnight. DatePicker months are 0-based like
        // Calendar's, so they pass through unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // After the date, so a later date is brought back to the maximum
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getMillis());
        }
    }
}
