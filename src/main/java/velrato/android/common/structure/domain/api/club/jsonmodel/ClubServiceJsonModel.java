/*
 * LoganSquare reads one element of a club's services list into these fields; missing fields stay 0
 * or null.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A service a club offers.
 */
@JsonObject
public class ClubServiceJsonModel {
    @JsonField
    public long id;
    @JsonField
    public String name;
}
