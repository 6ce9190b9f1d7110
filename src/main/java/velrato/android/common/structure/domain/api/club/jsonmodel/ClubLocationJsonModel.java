/*
 * LoganSquare fills these coordinates from the club's "location" object; missing values stay 0.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Where a club is.
 */
@JsonObject
public class ClubLocationJsonModel {
    @JsonField
    public double latitude;
    @JsonField
    public double longitude;
}
