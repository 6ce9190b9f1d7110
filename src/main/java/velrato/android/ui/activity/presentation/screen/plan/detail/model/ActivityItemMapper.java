/*
 * Builds one ActivityItem per plan activity from its JSON fields and its definition. Name and
 * muscle groups come from the definition, or fall back to empty values when there is none.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.model;

import org.json.JSONObject;

import java.util.ArrayList;

import javax.inject.Inject;

import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

/**
 * Maps an activity of a synced plan, with its definition (null if not synced), to a list item.
 */
public class ActivityItemMapper {

    @Inject
    public ActivityItemMapper() {
    }

    public ActivityItem map(JSONObject activity, ActivityDefinition definition) {
        // optLong and optInt return 0 for a missing or non-numeric key, so an activity without
        // "superset" is unlinked. A null definition gives an empty name and a new empty list.
        return new ActivityItem(activity.optLong("id"), activity.optLong("definition_id"),
                definition == null ? "" : definition.name, activity.optInt("group"), activity.optInt("superset"),
                definition == null ? new ArrayList<>() : definition.primaryMuscleGroups);
    }
}
