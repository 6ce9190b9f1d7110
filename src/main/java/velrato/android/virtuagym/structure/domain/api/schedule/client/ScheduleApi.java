package velrato.android.virtuagym.structure.domain.api.schedule.client;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.data.api.base.BaseApi;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.parser.ResponseMapper;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.virtuagym.structure.domain.api.schedule.request.CancelEventJoinRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request.GetScheduleEventsRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request.GetScheduleRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request.JoinEventRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request.JoinEventWithReasonRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request.LeaveEventRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.requestbody.EventJoinRequestBody;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventDetailResponseParser;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleEventResponseParser;
import velrato.android.virtuagym.structure.domain.api.schedule.response.ScheduleResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.i;

/**
 * Client for the club schedule endpoints. The three read calls parse the response and apply the
 * default schedulers. The join, leave and cancel calls return the raw ApiResponse stream and leave
 * thread choice to the subscriber.
 */
public final class ScheduleApi extends BaseApi {
    /**
     * The three parser fields are public and are read only when a call is made, so they must be
     * assigned before the first read call.
     */
    public ScheduleResponseParser scheduleApiResponseParser;
    public ScheduleEventResponseParser eventApiResponseParser;
    public ScheduleEventDetailResponseParser eventDetailApiResponseParser;

    public final i<List<ScheduleJsonModel>> getSchedule(long clubId) {
        i result = executeApiRequest(new GetScheduleRequest(clubId)).b(new ResponseMapper(this.scheduleApiResponseParser));
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…heduleApiResponseParser))");
        return ObservableUtils.applySchedulers(result);
    }

    public final i<List<ScheduleEventJsonModel>> getEvents(long clubId, Timestamp day, long scheduleId) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        // The schedule id is passed boxed here. getEvent passes null for both day and schedule id
        // and narrows by guid instead.
        i result = executeApiRequest(new GetScheduleEventsRequest(clubId, day, Long.valueOf(scheduleId))).b(new ResponseMapper(this.eventApiResponseParser));
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…(eventApiResponseParser))");
        return ObservableUtils.applySchedulers(result);
    }

    public final i<ScheduleEventJsonModel> getEvent(long clubId, String eventGuid) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        // A single event is fetched through the list request, filtered by guid, and parsed with
        // the detail parser. Only the first parsed event is kept, so an empty result ends the
        // stream with an error.
        i result = executeApiRequest(new GetScheduleEventsRequest(clubId, null, null, eventGuid)).b(new ResponseMapper(this.eventDetailApiResponseParser)).b(FirstEventMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…      .map { it.first() }");
        return ObservableUtils.applySchedulers(result);
    }

    public final i<ApiResponse> joinEvent(String eventGuid, long clubId) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        // The join request carries an empty body. Only joinEventWithReason puts text in the body.
        i<ApiResponse> executeApiRequest = executeApiRequest(new JoinEventRequest(eventGuid, clubId, new EventJoinRequestBody()));
        Intrinsics.checkExpressionValueIsNotNull(executeApiRequest, "executeApiRequest(Schedu…eEventJoinRequestBody()))");
        return executeApiRequest;
    }

    public final i<ApiResponse> joinEventWithReason(String eventGuid, long clubId, String reason) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        // The reason travels in the request body, not in the request's other arguments.
        i<ApiResponse> executeApiRequest = executeApiRequest(new JoinEventWithReasonRequest(eventGuid, clubId, new EventJoinRequestBody(reason)));
        Intrinsics.checkExpressionValueIsNotNull(executeApiRequest, "executeApiRequest(Schedu…JoinRequestBody(reason)))");
        return executeApiRequest;
    }

    public final i<ApiResponse> leaveEvent(String eventGuid, long clubId) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        i<ApiResponse> executeApiRequest = executeApiRequest(new LeaveEventRequest(eventGuid, clubId, new EventJoinRequestBody()));
        Intrinsics.checkExpressionValueIsNotNull(executeApiRequest, "executeApiRequest(Schedu…eEventJoinRequestBody()))");
        return executeApiRequest;
    }

    public final i<ApiResponse> cancelEventJoin(String eventGuid, long clubId) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        i<ApiResponse> executeApiRequest = executeApiRequest(new CancelEventJoinRequest(eventGuid, clubId, new EventJoinRequestBody()));
        Intrinsics.checkExpressionValueIsNotNull(executeApiRequest, "executeApiRequest(Schedu…eEventJoinRequestBody()))");
        return executeApiRequest;
    }
}
