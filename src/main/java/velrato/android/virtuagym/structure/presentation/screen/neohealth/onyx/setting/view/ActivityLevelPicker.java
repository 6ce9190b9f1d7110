/*
 * Shows every ActivityLevel value as a localized string in a list dialog and reports the chosen
 * level to an ActivityLevelListener. Labels are built in enum order, so a list index maps straight
 * back to activityLevels, and the picker registers itself as the list's selection listener.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.content.Context;

import velrato.android.common.ui.dialog.list.ListPicker;
import velrato.android.library.neohealth.domain.model.user.profile.ActivityLevel;
import velrato.android.virtuagym.pro.coachcarleigh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity level selection dialog
 */
public final class ActivityLevelPicker extends ListPicker implements ListPicker.Listener {
    private List<ActivityLevel> activityLevels = Arrays.asList(ActivityLevel.values());
    public ActivityLevel selectedLevel;
    private final Context context;

    private ActivityLevelListener listener;

    public interface ActivityLevelListener {
        void onActivityLevelSelected(ActivityLevel activityLevel);
    }

    public ActivityLevelPicker(Context context, ActivityLevelListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        List<String> activityLevelsStrings = new ArrayList<>();
        for(int i = 0; i < activityLevels.size(); i++) {
            activityLevelsStrings.add(this.context.getString(activityLevels.get(i).getActivityLevelResId()));
        }

        items = activityLevelsStrings;
        setTitle(R.string.device_setting_activity_level);
        selectionListener = this;
    }

    @Override
    protected void updateSelection() {
        super.updateSelection();
        // Highlights the row whose level id matches selectedLevel; with no level set, only the
        // base selection is applied.
        if (selectedLevel != null) {
            for(int i = 0; i < activityLevels.size(); i++) {
                if(activityLevels.get(i).getId() == selectedLevel.getId()){
                    selectItem(i);
                }
            }
        }
    }

    @Override
    public void onItemSelected(int index) {
        // Turns the row index back into its ActivityLevel through the same enum-ordered list that
        // built the labels.
        listener.onActivityLevelSelected(activityLevels.get(index));
    }
}
