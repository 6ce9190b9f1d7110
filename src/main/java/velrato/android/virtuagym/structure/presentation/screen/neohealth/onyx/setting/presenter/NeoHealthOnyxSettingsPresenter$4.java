package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import android.app.Dialog;

import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.common.ui.dialog.height.HeightPicker;

/** Keeps the entered height; the picker stays open on none. */
public final class NeoHealthOnyxSettingsPresenter$4 implements BaseDialog.DatePickerListener {
    private final NeoHealthOnyxSettingsPresenter presenter;

    public NeoHealthOnyxSettingsPresenter$4(NeoHealthOnyxSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        HeightPicker picker = (HeightPicker) dialog;
        if (picker.isValid()) {
            UserDetails.setHeight(picker.getHeight());
            dialog.dismiss();
            presenter.reload();
        }
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }
}
