/*
 * LoganSquare fills the result field from the response's "result" array, and getResult hands that
 * same list to ResponseParser, so it is null when the key is missing.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

/**
 * A club's schedules.
 */
@JsonObject
public class ScheduleApiResponse implements ResponseParser.Result<ScheduleJsonModel> {
    @JsonField
    public List<ScheduleJsonModel> result;

    @Override
    public List<ScheduleJsonModel> getResult() {
        return result;
    }
}
