/*
 * Builds an alert dialog around an edit field prefilled with the stored full name. OK trims the
 * input and, when something remains, stores the full name, its split into first and last name and
 * a modification time, then tells the listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.userProfile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import velrato.android.common.CommonApp;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Edits the user's full name, kept under "profile.fullname"; an empty name is not kept.
 */
public class EditNameDialog extends DialogFragment {

    public interface OnNameChangedListener {
        void onNameChanged();
    }

    public OnNameChangedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText name = new EditText(getActivity());
        // Defaults to an empty field when no name is stored.
        name.setText(CommonApp.prefs.getString("profile.fullname", ""));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_label_name)
                .setView(name)
                .setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming first means input of only spaces counts as empty, and nothing
                        // is written.
                        String fullName = name.getText().toString().trim();
                        if (!TextUtils.isEmpty(fullName)) {
                            CommonApp.prefs.putString("profile.fullname", fullName);
                            // the first and last name, as the profile update sends them
                            String[] names = fullName.split("\\s+", 2);
                            // Splits at the first run of whitespace only: "First Middle Last"
                            // gives "First" and "Middle Last", and a single word leaves the last
                            // name empty.
                            CommonApp.prefs.putString("profile.firstname", names[0]);
                            CommonApp.prefs.putString("profile.lastname", names.length > 1 ? names[1] : "");
                            // Records when the profile changed, in milliseconds since the epoch.
                            CommonApp.prefs.putLong("profile.lastmodified", System.currentTimeMillis());
                            // The listener is optional and hears only of stored changes, not of
                            // cancels or empty input.
                            if (listener != null) {
                                listener.onNameChanged();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .create();
    }
}
