/*
 * Holds the "result" array of a day's schedule call, which LoganSquare parses into
 * ScheduleEventJsonModel items; getResult returns that list as it is, in the form
 * ScheduleEventMapper takes.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEventJsonModel;

/**
 * The classes of a day.
 */
@JsonObject
public class ScheduleEventApiResponse implements ResponseParser.Result<ScheduleEventJsonModel> {
    @JsonField
    public List<ScheduleEventJsonModel> result;

    @Override
    public List<ScheduleEventJsonModel> getResult() {
        return result;
    }
}
