/*
 * Wraps the schedule endpoints as RxJava Observables built on BaseApi.executeApiRequest. The three
 * read methods map the raw response through a ResponseMapper with one of the injected parsers and
 * then through applySchedulers; getEvent also keeps only the first parsed event. The four join and
 * leave methods send a request carrying an EventJoinRequestBody and return the ApiResponse stream
 * as executeApiRequest produced it. The parser fields are read when each method builds its
 * ResponseMapper, so injection must finish before any read method is called.
 */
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

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class ScheduleApi extends BaseApi {
    /**
     * Parser for the club schedule list in getSchedule; field injection leaves it null until the
     * injector fills it.
     */
    @Inject public ScheduleResponseParser scheduleApiResponseParser;
    @Inject public ScheduleEventResponseParser eventApiResponseParser;
    /**
     * Detail parser, used only by getEvent, whose parsed list FirstEventMapper then cuts down to
     * one event.
     */
    @Inject public ScheduleEventDetailResponseParser eventDetailApiResponseParser;

    @Inject
    public ScheduleApi() {
    }

    public final Observable<List<ScheduleJsonModel>> getSchedule(long clubId) {
        Observable result = executeApiRequest(new GetScheduleRequest(clubId)).map(new ResponseMapper(this.scheduleApiResponseParser));
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…heduleApiResponseParser))");
        return ObservableUtils.applySchedulers(result);
    }

    public final Observable<List<ScheduleEventJsonModel>> getEvents(long clubId, Timestamp day, long scheduleId) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        // scheduleId is boxed to a Long to fit the request constructor; a null day fails the
        // parameter check above before any request is built.
        Observable result = executeApiRequest(new GetScheduleEventsRequest(clubId, day, Long.valueOf(scheduleId))).map(new ResponseMapper(this.eventApiResponseParser));
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…(eventApiResponseParser))");
        return ObservableUtils.applySchedulers(result);
    }

    public final Observable<ScheduleEventJsonModel> getEvent(long clubId, String eventGuid) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        // Reuses the events request with null in the day and schedule positions and only the event
        // guid. A response with no events therefore ends in NoSuchElementException from
        // FirstEventMapper, not in an empty result.
        Observable result = executeApiRequest(new GetScheduleEventsRequest(clubId, null, null, eventGuid)).map(new ResponseMapper(this.eventDetailApiResponseParser)).map(FirstEventMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…      .map { it.first() }");
        return ObservableUtils.applySchedulers(result);
    }

    /**
     * Joins the event with an empty EventJoinRequestBody; unlike the read methods, the stream is
     * returned without applySchedulers, so its threads are whatever executeApiRequest or the
     * caller sets.
     */
    public final Observable<ApiResponse> joinEvent(String eventGuid, long clubId) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        Observable<ApiResponse> result = executeApiRequest(new JoinEventRequest(eventGuid, clubId, new EventJoinRequestBody()));
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…eEventJoinRequestBody()))");
        return result;
    }

    /**
     * Same as joinEvent, but uses its own request type and puts the non-null reason into the body.
     */
    public final Observable<ApiResponse> joinEventWithReason(String eventGuid, long clubId, String reason) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        Observable<ApiResponse> result = executeApiRequest(new JoinEventWithReasonRequest(eventGuid, clubId, new EventJoinRequestBody(reason)));
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…JoinRequestBody(reason)))");
        return result;
    }

    /**
     * Leaves a joined event; the body is empty as in joinEvent and only the request type differs.
     */
    public final Observable<ApiResponse> leaveEvent(String eventGuid, long clubId) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        Observable<ApiResponse> result = executeApiRequest(new LeaveEventRequest(eventGuid, clubId, new EventJoinRequestBody()));
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…eEventJoinRequestBody()))");
        return result;
    }

    /**
     * Cancels the join; like joinEvent and leaveEvent, it differs from them only in the request
     * class and sends the same empty body.
     */
    public final Observable<ApiResponse> cancelEventJoin(String eventGuid, long clubId) {
        Intrinsics.checkParameterIsNotNull(eventGuid, "eventGuid");
        Observable<ApiResponse> result = executeApiRequest(new CancelEventJoinRequest(eventGuid, clubId, new EventJoinRequestBody()));
        Intrinsics.checkExpressionValueIsNotNull(result, "executeApiRequest(Schedu…eEventJoinRequestBody()))");
        return result;
    }
}
