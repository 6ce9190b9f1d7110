/*
 * Parser that ScheduleApi.getEvent passes to a ResponseMapper. It names
 * ScheduleEventDetailApiResponse as the class to read and ScheduleEventJsonModel as the model
 * type.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

public final class ScheduleEventDetailResponseParser extends ResponseParser<ScheduleEventDetailApiResponse, ScheduleEventJsonModel> {
    @Inject
    public ScheduleEventDetailResponseParser() {
    }

    @Override
    protected final Class<ScheduleEventDetailApiResponse> getResponseClass() {
        return ScheduleEventDetailApiResponse.class;
    }
}
