/*
 * An immutable snapshot of the profile that the scale settings screen shows and that the presenter
 * sends to the scale. Every field is set once in the constructor. lengthText is the display form
 * of length. When sending, the presenter rounds length.value and sends 0 for a null age.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.loader;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.data.unit.Length;
import velrato.android.library.neohealth.domain.model.user.profile.ActivityLevel;

/**
 * What the Onyx settings show, for the user or the coach's selected client. The birthday and age are null when
 * unknown.
 */
public final class OnyxSettings {
    public final Gender gender;
    public final Timestamp birthday;
    public final Integer age;
    public final Length length;
    public final String lengthText;
    public final ActivityLevel activityLevel;

    public OnyxSettings(Gender gender, Timestamp birthday, Integer age, Length length, String lengthText,
            ActivityLevel activityLevel) {
        this.gender = gender;
        this.birthday = birthday;
        this.age = age;
        this.length = length;
        this.lengthText = lengthText;
        this.activityLevel = activityLevel;
    }
}
