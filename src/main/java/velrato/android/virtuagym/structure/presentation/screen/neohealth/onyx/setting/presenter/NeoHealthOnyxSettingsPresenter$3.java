package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import android.app.Dialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import velrato.android.common.CommonApp;
import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker;

/** Keeps the picked birthday, as the profile stores it. */
public final class NeoHealthOnyxSettingsPresenter$3 implements BaseDialog.DatePickerListener {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$3(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        CommonApp.prefs.putString("profile.birthdate", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                .format(((BirthDatePicker) dialog).getCalendar().getTime()));
        dialog.dismiss();
        presenter.reload();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }
}
