/*
 * Parser behind ScheduleApi.getSchedule; it supplies ScheduleApiResponse as the response class and
 * yields ScheduleJsonModel values for the club schedule list.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

public final class ScheduleResponseParser extends ResponseParser<ScheduleApiResponse, ScheduleJsonModel> {
    @Inject
    public ScheduleResponseParser() {
    }

    @Override
    protected final Class<ScheduleApiResponse> getResponseClass() {
        return ScheduleApiResponse.class;
    }
}
