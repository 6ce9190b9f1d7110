package velrato.android.common.structure.domain.model.activitydefinition;

/**
 * What an activity is: cardio (with or without a distance) or strength (with or without sets).
 */
public class ActivityDefinition {
    /** The highest distance a cardio activity can be given, in the user's distance unit. */
    public static final float MAX_DISTANCE = 100F;
    /** The highest speed a cardio activity can be given, in the user's velocity unit. */
    public static final float MAX_SPEED = 50F;

    public long remoteId;
    public String name;
    public String thumbnailUrl;
    public String videoUrl;
    public boolean cardio;
    public boolean hasDistance;
    public boolean hasSets;
    public boolean heartRateRequiresPro;

    public boolean isCardio() {
        return cardio;
    }
}
