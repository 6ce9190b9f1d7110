/*
 * Builds a V1 query for one club's events, adding from/to, schedule_id and guid in that order,
 * each only when its value is non-null.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request;

import android.net.Uri;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.QueryApiRequest;
import velrato.android.common.structure.data.time.Timestamp;

/**
 * A club's classes, narrowed by the given day (from its start to its end, in ms), schedule and guid, e.g.
 * "club/3/events?from=..&to=..&schedule_id=2" or "club/3/events?guid=ab12".
 */
public class GetScheduleEventsRequest extends QueryApiRequest {
    private final long clubId;
    private final Timestamp day;
    private final Long scheduleId;
    private final String guid;

    public GetScheduleEventsRequest(long clubId, Timestamp day, Long scheduleId) {
        // Leaves the guid out, so only the day and the schedule narrow the list.
        this(clubId, day, scheduleId, null);
    }

    public GetScheduleEventsRequest(long clubId, Timestamp day, Long scheduleId, String guid) {
        this.clubId = clubId;
        this.day = day;
        this.scheduleId = scheduleId;
        this.guid = guid;
    }

    @Override
    protected String getUrl() {
        Uri.Builder builder = Uri.parse(String.format(Locale.ENGLISH, "club/%d/events", clubId)).buildUpon();
        // A null day sends neither bound; otherwise both come from the same Timestamp, from its
        // start of day to its end of day, in milliseconds.
        if (day != null) {
            builder.appendQueryParameter("from", String.valueOf(day.getStartOfDay().getMillis()));
            builder.appendQueryParameter("to", String.valueOf(day.endOfDay().getMillis()));
        }
        // The id is boxed so that null can mean no schedule filter, while 0 is still sent as
        // schedule_id=0.
        if (scheduleId != null) {
            builder.appendQueryParameter("schedule_id", String.valueOf(scheduleId));
        }
        // The builder query-encodes the guid, so any characters in it reach the server intact.
        if (guid != null) {
            builder.appendQueryParameter("guid", guid);
        }
        return builder.build().toString();
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }
}
