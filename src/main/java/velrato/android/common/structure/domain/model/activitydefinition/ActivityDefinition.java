/*
 * Describes an activity type and builds it from a JSON object with fromJson. fromJson reads every
 * field with a default instead of failing when a key is absent.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.activityplan.ActivityPlanItem;

/**
 * What an activity is: cardio (with or without a distance) or strength (with or without sets), its video, its
 * instructions and the muscle groups it trains. The sync keeps them in "activity_definitions" and
 * "my_activity_definitions".
 */
public class ActivityDefinition {
    /** The highest distance a cardio activity can be given, in the user's distance unit. */
    public static final float MAX_DISTANCE = 100F;
    /** The highest speed a cardio activity can be given, in the user's velocity unit. */
    public static final float MAX_SPEED = 50F;

    public long remoteId;
    public String name;
    public String thumbnailUrl;
    public boolean cardio;
    public boolean hasDistance;
    public boolean hasSets;
    public boolean heartRateRequiresPro;
    public String video;
    public List<ActivityPlanItem> instructions = new ArrayList<>();
    public List<String> primaryMuscleGroups = new ArrayList<>();

    public static ActivityDefinition fromJson(JSONObject json) {
        ActivityDefinition definition = new ActivityDefinition();
        definition.remoteId = json.optLong("id");
        // A missing name becomes an empty string, and a missing id becomes 0.
        definition.name = json.optString("name", "");
        // Only the exact type "cardio" makes a cardio definition; any other or missing type is
        // strength.
        definition.cardio = "cardio".equals(json.optString("type"));
        definition.hasDistance = json.optBoolean("has_distance");
        // hasSets is not read from the JSON: every strength definition has sets and no cardio one
        // does.
        definition.hasSets = !definition.cardio;
        definition.heartRateRequiresPro = json.optBoolean("heart_rate_requires_pro");
        // A missing video stays null, which hasVideo treats as no video.
        definition.video = json.optString("video", null);
        JSONArray instructions = json.optJSONArray("instructions");
        for (int i = 0; instructions != null && i < instructions.length(); i++) {
            // Each instruction string becomes one ActivityPlanItem in the array's order; a missing
            // array leaves the list empty, as it does for muscle groups.
            definition.instructions.add(new ActivityPlanItem(instructions.optString(i)));
        }
        JSONArray muscleGroups = json.optJSONArray("muscle_groups");
        for (int i = 0; muscleGroups != null && i < muscleGroups.length(); i++) {
            definition.primaryMuscleGroups.add(muscleGroups.optString(i));
        }
        return definition;
    }

    public boolean hasVideo() {
        return video != null && !video.isEmpty();
    }

    public boolean isCardio() {
        return cardio;
    }
}
