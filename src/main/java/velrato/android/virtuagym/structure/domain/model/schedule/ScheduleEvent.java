/*
 * Holds a class ready for the screens, filled by ScheduleEventMapper from the backend model.
 * Equality and hashing both go through a Gson serialisation of all fields. Two events are equal
 * only when every field, booking state included, serialises the same, and the two methods stay
 * consistent with each other.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import android.text.TextUtils;

import com.google.gson.Gson;

import velrato.android.common.structure.data.time.Timestamp;

/**
 * One class of a club's schedule as the screens show it, with the user's booking and the rules for booking and
 * cancelling it. It travels between screens as Gson JSON.
 */
public class ScheduleEvent {
    public String guid;
    public String title;
    public String subtitle;
    public String description;
    public String location;
    public String thumbnail;
    public String imageUrl;
    public String defaultImageUrl;
    public Timestamp start;
    public Timestamp end;
    /**
     * True when maxParticipants is 0 or less, and full is then false.
     */
    public Boolean unlimited;
    public Integer maxParticipants;
    public int participants;
    public Boolean full;
    public boolean booked;
    public Integer credits;
    public String creditsLabel;
    public Boolean creditBased;
    public Boolean hasEnoughCredits;
    /** How long before the start a booking can still be cancelled for free; -1 when not set. */
    public Timestamp cancelDeadline;
    public String cancelNotice;
    public String cancelPolicy;
    public Boolean bookingEnabled;
    /** Milliseconds before the start from which late booking rules apply. */
    public Integer bookingCutoff;
    public Boolean lateBookingRestricted;
    public Timestamp bookingOpensAt;
    public Boolean waitingListEnabled;
    public boolean onWaitingList;

    public boolean hasImageUrl() {
        // False for both a null and an empty string.
        return !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Builds two JSON strings on every call. Because toJson(o) uses o's runtime class, a
        // subclass instance also serialises its extra fields and so compares unequal.
        return o instanceof ScheduleEvent && new Gson().toJson(this).equals(new Gson().toJson(o));
    }

    @Override
    public int hashCode() {
        return new Gson().toJson(this).hashCode();
    }
}
