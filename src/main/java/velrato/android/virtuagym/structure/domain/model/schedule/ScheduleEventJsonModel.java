/*
 * LoganSquare maps each camelCase field to its lower-case underscore key, e.g. maxParticipants
 * reads "max_participants" and participantCount reads "participant_count". A key missing from the
 * response leaves the field's default: 0, false or null, and -1 for cancelDeadline.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One class of a schedule, with the user's booking: joined, and the reason given with it, and the class's booking
 * rules. Times are in milliseconds (cancel_deadline and booking_cutoff: before the start; cancel_deadline -1 when
 * not set); deleted and cancelled are 0 or 1.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ScheduleEventJsonModel {
    @JsonField
    public String guid;
    @JsonField
    public long scheduleId;
    @JsonField
    public String title;
    @JsonField
    public String description;
    @JsonField
    public long start;
    @JsonField
    public long end;
    /**
     * ScheduleEventMapper treats 0 or less as no participant limit.
     */
    @JsonField
    public int maxParticipants;
    @JsonField
    public int participantCount;
    @JsonField
    public boolean joined;
    @JsonField
    public String reason;
    @JsonField
    public int deleted;
    @JsonField
    public int cancelled;
    @JsonField
    public String subtitle;
    @JsonField
    public String location;
    @JsonField
    public String thumbnail;
    @JsonField
    public String imageUrl;
    @JsonField
    public int credits;
    @JsonField
    public String creditsLabel;
    @JsonField
    public boolean creditBased;
    @JsonField
    public boolean hasEnoughCredits;
    /**
     * The -1 default stays when the key is absent, so "not set" can be told apart from a deadline
     * of 0.
     */
    @JsonField
    public long cancelDeadline = -1;
    @JsonField
    public String cancelNotice;
    @JsonField
    public String cancelPolicy;
    @JsonField
    public boolean bookingEnabled;
    /**
     * As an int of milliseconds it holds at most about 24.8 days.
     */
    @JsonField
    public int bookingCutoff;
    @JsonField
    public boolean lateBookingRestricted;
    @JsonField
    public long bookingOpensAt;
    @JsonField
    public boolean waitingListEnabled;
    @JsonField
    public boolean onWaitingList;
}
