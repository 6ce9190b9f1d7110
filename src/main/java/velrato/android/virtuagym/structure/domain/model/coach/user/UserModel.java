/*
 * Holds a client's club, member id and profile; getAge works out whole years from the
 * day-month-year birthday and today's date.
 */
package velrato.android.virtuagym.structure.domain.model.coach.user;

import android.text.TextUtils;

import java.util.Calendar;

import velrato.android.common.structure.data.Gender;

/**
 * A coach's client: the club they are a member of, their member id there, and their profile.
 */
public class UserModel {
    public long clubId;
    /**
     * Boxed so it can be null, as it is in profiles that ProfileRepository loads.
     */
    public Long memberId;
    /** "day-month-year", or empty when unknown. */
    public String birthday;
    public Gender gender;

    /** Whole years since the birthday, or null without one. */
    public Integer getAge() {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        String[] date = birthday.split("-");
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - Integer.parseInt(date[2]);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, hence the +1. For example, "15-6-1990" on 10 June 2024 gives
        // 34, then 33 because the birthday is still ahead.
        if (month < Integer.parseInt(date[1]) || (month == Integer.parseInt(date[1]) && day < Integer.parseInt(date[0]))) {
            age--;
        }
        return age;
    }
}
