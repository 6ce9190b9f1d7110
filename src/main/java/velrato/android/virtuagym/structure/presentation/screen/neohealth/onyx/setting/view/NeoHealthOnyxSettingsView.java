/*
 * Declares what the Onyx settings screen must offer: show methods put text, an image resource or a
 * color on screen, picker methods hand ready-built dialogs over to be displayed, and disable
 * methods lock the birthday, gender and height fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import velrato.android.common.ui.dialog.GenderPicker;
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker;
import velrato.android.common.ui.dialog.height.HeightPicker;

/**
 * The Onyx scale's settings screen, as its presenter fills it.
 */
public interface NeoHealthOnyxSettingsView {
    void showImage(int resourceId);

    void showBirthday(String birthday);

    void showGender(String gender);

    void showHeight(String height);

    void showActivityLevel(String activityLevel);

    void showHeaderColor(int color);

    void showBirthdayPicker(BirthDatePicker birthDatePicker);

    void showGenderPicker(GenderPicker genderPicker);

    void showHeightPicker(HeightPicker heightPicker);

    void showActivityLevelPicker(ActivityLevelPicker activityLevelPicker);

    /**
     * The measure action is switched on with a color to show it in, and switched off with no
     * argument.
     */
    void enableMeasureNow(int color);

    void disableMeasureNow();

    void disableGenderEditing();

    void disableBirthdayEditing();

    void disableHeightEditing();
}
