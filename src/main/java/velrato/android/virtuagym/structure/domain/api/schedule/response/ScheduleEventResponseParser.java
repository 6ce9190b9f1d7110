/*
 * Parser for the per-day event list in ScheduleApi.getEvents; it supplies ScheduleEventApiResponse
 * as the response class and yields ScheduleEventJsonModel values.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

public final class ScheduleEventResponseParser extends ResponseParser<ScheduleEventApiResponse, ScheduleEventJsonModel> {
    @Inject
    public ScheduleEventResponseParser() {
    }

    @Override
    protected final Class<ScheduleEventApiResponse> getResponseClass() {
        return ScheduleEventApiResponse.class;
    }
}
