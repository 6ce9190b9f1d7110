/*
 * Binds the seven view fields of EditMedicalInfoActivity from a root view and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which fails if a view is
 * missing or has the wrong type and names the field in the message. unbind sets those fields back
 * to null so the activity stops holding the views.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner;

import io.intercom.android.sdk.R;

public class EditMedicalInfoActivity_ViewBinding implements Unbinder {
    private EditMedicalInfoActivity target;

    /**
     * Must run on the main thread, since it reads from and writes to views.
     */
    @UiThread
    public EditMedicalInfoActivity_ViewBinding(EditMedicalInfoActivity target, View source) {
        this.target = target;

        // This toolbar id is read from the imported library R class, while the other six ids are
        // fully qualified with the app's R class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mInjuriesDescriptionEditText = Utils.findRequiredViewAsType(source,
            velrato.android.virtuagym.pro.coachcarleigh.R.id.edit_injuries_description,
            "field 'mInjuriesDescriptionEditText'", EditText.class);
        target.mDiseaseDescriptionEditText = Utils.findRequiredViewAsType(source,
            velrato.android.virtuagym.pro.coachcarleigh.R.id.edit_disease_description,
            "field 'mDiseaseDescriptionEditText'", EditText.class);
        target.mInjuriesMultiSelectSpinner = Utils.findRequiredViewAsType(source,
            velrato.android.virtuagym.pro.coachcarleigh.R.id.injuries_spinner,
            "field 'mInjuriesMultiSelectSpinner'", MultiSelectSpinner.class);
        target.mDiseaseMultiSelectSpinner = Utils.findRequiredViewAsType(source,
            velrato.android.virtuagym.pro.coachcarleigh.R.id.chronic_disease_spinner,
            "field 'mDiseaseMultiSelectSpinner'", MultiSelectSpinner.class);
        target.mEmergencyContactEditText = Utils.findRequiredViewAsType(source,
            velrato.android.virtuagym.pro.coachcarleigh.R.id.edit_emergency_contact,
            "field 'mEmergencyContactEditText'", EditText.class);
        target.mEmergencyPhoneEditText = Utils.findRequiredViewAsType(source,
            velrato.android.virtuagym.pro.coachcarleigh.R.id.edit_emergency_phone,
            "field 'mEmergencyPhoneEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target into a local and nulling the field first makes a second unbind throw
        // IllegalStateException instead of clearing the fields twice.
        EditMedicalInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the fields set in the constructor are reset; the activity's other fields are left
        // as they are.
        target.mToolbar = null;
        target.mInjuriesDescriptionEditText = null;
        target.mDiseaseDescriptionEditText = null;
        target.mInjuriesMultiSelectSpinner = null;
        target.mDiseaseMultiSelectSpinner = null;
        target.mEmergencyContactEditText = null;
        target.mEmergencyPhoneEditText = null;
    }
}
