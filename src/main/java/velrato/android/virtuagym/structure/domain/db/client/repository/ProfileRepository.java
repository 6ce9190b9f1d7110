/*
 * Rebuilds a client profile from preference keys made of a prefix plus a field name, and
 * selectedCoachClientQuery() supplies that prefix. load fills only birthday and gender, so clubId
 * stays 0 and memberId stays null.
 */
package velrato.android.virtuagym.structure.domain.db.client.repository;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.Gender;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;

/**
 * The profiles of clients kept on the phone: the coach's selected client is kept in the preferences under
 * "selected_coach_client.", its birthday as "birthdate", day-month-year.
 */
public class ProfileRepository {
    private static final String SELECTED_COACH_CLIENT = "selected_coach_client.";

    @Inject
    public ProfileRepository() {
    }

    public static String selectedCoachClientQuery() {
        return SELECTED_COACH_CLIENT;
    }

    /** The profile kept under the query's prefix. */
    public Observable<UserModel> load(String query) {
        // fromCallable reads the preferences when the Observable is subscribed, not when load is
        // called; e.g. the prefix gives the key "selected_coach_client.birthdate".
        return Observable.fromCallable(() -> {
            UserModel userModel = new UserModel();
            userModel.birthday = CommonApp.prefs.getString(query + "birthdate");
            // Falls back to MALE when nothing is stored. A stored name that is not a Gender
            // constant makes valueOf throw, and subscribers receive that as an error.
            userModel.gender = Gender.valueOf(CommonApp.prefs.getString(query + "gender", Gender.MALE.name()));
            return userModel;
        });
    }
}
