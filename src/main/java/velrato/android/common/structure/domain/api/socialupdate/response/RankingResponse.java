/*
 * Maps the JSON of an updates page onto a list of RankingEntry items for RankingApi's parser,
 * exposed through ResponseParser.Result.
 */
package velrato.android.common.structure.domain.api.socialupdate.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.model.ranking.RankingEntry;

/**
 * A page of a challenge's updates feed.
 */
@JsonObject
public class RankingResponse implements ResponseParser.Result<RankingEntry> {
    @JsonField
    public List<RankingEntry> result;

    /**
     * Hands out the parsed list itself, not a copy.
     */
    @Override
    public List<RankingEntry> getResult() {
        return result;
    }
}
