/*
 * Builds an alert dialog with an edit field prefilled from the stored user name. OK trims the
 * input, stores it with a modification time when it is non-empty, and then notifies the listener.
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
 * Edits the user name, kept under "profile.username"; an empty name is not kept.
 */
public class EditUsernameDialog extends DialogFragment {

    public interface OnUsernameChangedListener {
        void onUsernameChanged();
    }

    public OnUsernameChangedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText name = new EditText(getActivity());
        // An unset user name shows as an empty field.
        name.setText(CommonApp.prefs.getString("profile.username", ""));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_label_username)
                .setView(name)
                .setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Input of only whitespace trims to empty and is dropped without a write
                        // or a callback.
                        String username = name.getText().toString().trim();
                        if (!TextUtils.isEmpty(username)) {
                            CommonApp.prefs.putString("profile.username", username);
                            // Marks the profile as changed, in milliseconds since the epoch.
                            CommonApp.prefs.putLong("profile.lastmodified", System.currentTimeMillis());
                            // Optional; when it is left null, the value is still stored.
                            if (listener != null) {
                                listener.onUsernameChanged();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .create();
    }
}
