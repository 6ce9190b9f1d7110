/*
 * Converts backend classes into ScheduleEvent objects one by one, in list order. Times become
 * Timestamp values, and whether a class has no limit or is full comes from maxParticipants and
 * participantCount; the other fields are copied. map offers the same conversion as an Observable
 * for Rx chains.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.data.time.Timestamp;

/**
 * Makes the screens' events of the backend's: the user's booking, whether the class is full, and its booking rules.
 */
public class ScheduleEventMapper {

    @Inject
    public ScheduleEventMapper() {
    }

    public Observable<List<ScheduleEvent>> map(List<ScheduleEventJsonModel> jsonModels) {
        // Observable.just takes a value that is already built, so the list is converted when map
        // is called, not on subscription, and any error there is thrown straight to the caller.
        return Observable.just(fromJsonModels(jsonModels));
    }

    public List<ScheduleEvent> fromJsonModels(List<ScheduleEventJsonModel> jsonModels) {
        List<ScheduleEvent> events = new ArrayList<>();
        for (ScheduleEventJsonModel json : jsonModels) {
            events.add(fromJsonModel(json));
        }
        return events;
    }

    private static ScheduleEvent fromJsonModel(ScheduleEventJsonModel json) {
        ScheduleEvent event = new ScheduleEvent();
        event.guid = json.guid;
        event.title = json.title;
        event.subtitle = json.subtitle;
        event.description = json.description;
        event.location = json.location;
        event.thumbnail = json.thumbnail;
        event.imageUrl = json.imageUrl;
        event.start = Timestamp.fromMillis(json.start);
        event.end = Timestamp.fromMillis(json.end);
        event.maxParticipants = json.maxParticipants;
        event.unlimited = json.maxParticipants <= 0;
        event.participants = json.participantCount;
        // For example, max 0 gives unlimited, which is never full; max 20 with 20 participants is
        // full, and with 19 it is not.
        event.full = !event.unlimited && json.participantCount >= json.maxParticipants;
        event.booked = json.joined;
        event.credits = json.credits;
        event.creditsLabel = json.creditsLabel;
        event.creditBased = json.creditBased;
        event.hasEnoughCredits = json.hasEnoughCredits;
        // An unset deadline of -1 is passed on unchanged.
        event.cancelDeadline = Timestamp.fromMillis(json.cancelDeadline);
        event.cancelNotice = json.cancelNotice;
        event.cancelPolicy = json.cancelPolicy;
        event.bookingEnabled = json.bookingEnabled;
        event.bookingCutoff = json.bookingCutoff;
        event.lateBookingRestricted = json.lateBookingRestricted;
        event.bookingOpensAt = Timestamp.fromMillis(json.bookingOpensAt);
        event.waitingListEnabled = json.waitingListEnabled;
        event.onWaitingList = json.onWaitingList;
        return event;
    }
}
