package velrato.android.common.structure.domain.model.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velrato.android.common.structure.domain.model.activity.type.ActivityType;
import velrato.android.common.structure.domain.model.activityplan.ActivityPlanItem;

/**
 * An exercise as the sync stores it (an item of "activity_definitions" or "my_activity_definitions").
 */
public class ActivityDefinition {
    public long id;
    public String name;
    public ActivityType type;
    public boolean hasDistance;
    public boolean hasSets;
    public boolean heartRateRequiresPro;
    public String video;
    public List<ActivityPlanItem> instructions = new ArrayList<>();
    public List<String> primaryMuscleGroups = new ArrayList<>();

    public static ActivityDefinition fromJson(JSONObject json) {
        ActivityDefinition definition = new ActivityDefinition();
        definition.id = json.optLong("id");
        definition.name = json.optString("name", "");
        definition.type = ActivityType.valueOf(json.optString("type", "reps").toUpperCase(Locale.ENGLISH));
        definition.hasDistance = json.optBoolean("has_distance");
        definition.hasSets = definition.type != ActivityType.CARDIO;
        definition.heartRateRequiresPro = json.optBoolean("heart_rate_requires_pro");
        definition.video = json.optString("video", null);
        JSONArray instructions = json.optJSONArray("instructions");
        for (int i = 0; instructions != null && i < instructions.length(); i++) {
            definition.instructions.add(new ActivityPlanItem(instructions.optString(i)));
        }
        JSONArray muscleGroups = json.optJSONArray("muscle_groups");
        for (int i = 0; muscleGroups != null && i < muscleGroups.length(); i++) {
            definition.primaryMuscleGroups.add(muscleGroups.optString(i));
        }
        return definition;
    }

    public boolean isCardio() {
        return type == ActivityType.CARDIO;
    }

    public boolean hasVideo() {
        return video != null && !video.isEmpty();
    }
}
