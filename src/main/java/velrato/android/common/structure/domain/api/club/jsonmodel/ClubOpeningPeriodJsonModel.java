/*
 * LoganSquare parses this as one element of a club's opening_periods list.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One opening period of a club: a weekday (1 = Monday) with its opening and closing time ("07:00").
 */
@JsonObject
public class ClubOpeningPeriodJsonModel {
    @JsonField
    public int day;
    /**
     * Kept as text; nothing here parses or checks the time format.
     */
    @JsonField
    public String open;
    @JsonField
    public String close;
}
