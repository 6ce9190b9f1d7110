/*
 * Builds the OnyxSettings for the Onyx settings screen as an RxJava Observable. With a coach
 * client selected, the client profile comes from ProfileRepository and is mapped into settings:
 * the birthday string is parsed, and the height is formatted in metric or in feet and inches.
 * Otherwise the settings are built at once from the signed-in user's UserDetails. Each result is
 * cached in the public settings field and delivered on the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader;

import android.text.TextUtils;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.unit.Length;
import velrato.android.common.structure.data.unit.LengthUnit;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.converter.LengthConverter;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.library.neohealth.domain.model.user.profile.ActivityLevel;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.db.client.repository.ProfileRepository;
import velrato.android.virtuagym.structure.domain.model.coach.user.UserModel;

import java.util.Calendar;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Loads all the required information for the Onyx settings, such as height, gender, age, etc.
 */
public final class SettingsLoader {
    @Inject public NeoHealthProfile neoHealthProfile;
    @Inject public ProfileRepository profileRepository;
    @Inject public ResourceRetriever resourceProvider;
    @Inject public UserDetails preferences;
    @Inject public LengthConverter unitConverter;
    /**
     * Null until loadSettings has emitted; the settings screen's click handlers read it.
     */
    public OnyxSettings settings;

    @Inject
    public SettingsLoader() {
    }

    public final Observable<OnyxSettings> loadSettings() {
        Observable<OnyxSettings> settingsObservable;

        if(preferences.hasSelectedCoachClient()) {
            settingsObservable = profileRepository.load(ProfileRepository.selectedCoachClientQuery()).map(new Func1<UserModel, OnyxSettings>() {
                @Override
                public OnyxSettings call(UserModel userModel) {

                    Timestamp birthday = null;
                    // Reads the birthday as day-month-year. For example, "15-03-1990" gives day
                    // 15, month index 2 (March) and year 1990, with the time of day left at now. A
                    // string with fewer than three parts, or with non-numeric parts, throws inside
                    // map, and that reaches the subscriber as an error.
                    if (!TextUtils.isEmpty(userModel.birthday)) {
                        String[] date = userModel.birthday.split("-");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]));

                    // In Calendar the months start at 0.
                        calendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
                        calendar.set(Calendar.YEAR, Integer.parseInt(date[2]));
                        birthday = Timestamp.fromMillis(calendar.getTimeInMillis());
                    }

                    Integer age = userModel.getAge();

                    float value = Math.round(velrato.android.common.VelratoAppBase.prefs.getFloat("selected_coach_client.length"));

                    // In imperial mode the preference value is taken as inches and turned into
                    // whole centimetres, so client_len is always in CM; for example, 70 gives
                    // round(177.8) = 178.
                    if (!velrato.android.common.VelratoAppBase.prefs.isMetric()) value = Math.round(value * 2.54f);

                    Length client_len = new Length(value, LengthUnit.CM);

                    String length = "";
                    float valueInCentimeters = client_len.value;

                    if(velrato.android.common.VelratoAppBase.prefs.isMetric()) {
                        length = Math.round(valueInCentimeters) + " " + resourceProvider.getString(R.string.cm);
                    } else {

                        float calculatedLength = LengthConverter.cmToInches(valueInCentimeters);
                        // The inch count is rounded before it is split. For 70 inches valueInFeet
                        // is 5.833, so feet is 5 and inches is round(0.833 * 12) = 10.
                        float valueInFeet = (float) Math.round(calculatedLength) / (float) 12;
                        int feet = (int) valueInFeet;
                        int inches = Math.round((valueInFeet - feet) * 12);
                        length =  resourceProvider.getResources().getString(R.string.user_length_imperial, feet, inches);
                    }

                    Gender gender = userModel.gender;
                    ActivityLevel activity_level = NeoHealthProfile.getActivityLevel();

                    return new OnyxSettings(gender, birthday, age, client_len, length, activity_level);
                }
            });
        } else {
            Length len = new Length(UserDetails.getLengthInCm(), LengthUnit.CM);
            // Observable.just takes a finished value, so this branch reads UserDetails when
            // loadSettings is called, not on subscription.
            settingsObservable = Observable.just(new OnyxSettings(UserDetails.getGender(), UserDetails.getBirthday(), UserDetails.getAge(), len, preferences.getLengthText(), NeoHealthProfile.getActivityLevel()));
        }

        // The cache assignment runs on the source's thread, before observeOn moves delivery to the
        // main thread.
        return settingsObservable.map(new Func1<OnyxSettings, OnyxSettings>() {
            @Override
            public OnyxSettings call(OnyxSettings onyxSettings) {
                settings = onyxSettings;
                return settings;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
