/*
 * Builds the dialogs for one injected Activity. Each create method returns a new dialog bound to
 * that Activity but not yet shown, and the caller adds listeners and shows it. The distance and
 * velocity units are chosen once, from the metric preference at construction, so an existing
 * factory does not see a later change of that preference.
 */
package velrato.android.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.unit.DistanceUnit;
import velrato.android.common.structure.data.unit.VelocityUnit;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker;
import velrato.android.library.resources.R;

/**
 * Makes the dialogs of a screen; the units are the user's, for labelling picked values.
 */
public class DialogFactory {
    public final Activity activity;
    public final ResourceRetriever resourceRetriever;
    public final DistanceUnit mDistanceUnit;
    public final VelocityUnit mVelocityUnit;

    @Inject
    public DialogFactory(Activity activity, ResourceRetriever resourceRetriever) {
        this.activity = activity;
        this.resourceRetriever = resourceRetriever;
        boolean metric = CommonApp.prefs.isMetric();
        mDistanceUnit = metric ? DistanceUnit.KM : DistanceUnit.MILES;
        mVelocityUnit = metric ? VelocityUnit.KMH : VelocityUnit.MPH;
    }

    public NumberPickerDialog createNumberPickerDialog() {
        return new NumberPickerDialog(activity);
    }

    public ConfirmationDialog createConfirmationDialog(int titleResId, int messageResId) {
        return new ConfirmationDialog(activity, titleResId, messageResId);
    }

    /**
     * Unlike createConfirmationDialog, this form takes a ready message and sets no title.
     */
    public ConfirmationDialog createConfirmDialog(String message) {
        return new ConfirmationDialog(activity, message);
    }

    public MessageDialog createMessageDialog(int titleResId, int messageResId) {
        return new MessageDialog(activity, titleResId, messageResId);
    }

    public MessageDialog createMessageDialog(String title, String message) {
        return new MessageDialog(activity, title, message);
    }

    public MessageDialog createErrorDialog(String message) {
        // The title is always the library's generic error string; only the message varies.
        return new MessageDialog(activity, activity.getString(R.string.error), message);
    }

    /**
     * The picker opens at the current date with no maximum unless the caller sets maxDate before
     * showing it.
     */
    public BirthDatePicker createBirthDatePicker() {
        return new BirthDatePicker(activity);
    }

    /** A list of the options under the title; a tap goes to the listener with the option's position. */
    public Dialog createChoiceDialog(List<String> options, DialogInterface.OnClickListener listener, String title) {
        // setItems passes the tapped position, an index into options, as the listener's which
        // argument, and the AlertDialog closes after the tap.
        return new AlertDialog.Builder(activity).setTitle(title)
                .setItems(options.toArray(new String[0]), listener).create();
    }
}
