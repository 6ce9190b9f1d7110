/*
 * LoganSquare maps each JSON key into the public field of the same name, so the snake_case names
 * must match the keys exactly. Nested objects parse into ClubLocationJsonModel,
 * ClubOpeningPeriodJsonModel and ClubServiceJsonModel. ClubRequester hands a list of these to
 * ClubDataMapper to become Club entities.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * A club as the API (V0) sends it; colours are hex text such as "ff6600" or "#ff6600".
 */
@JsonObject
public class ClubV0JsonModel {
    @JsonField
    public long club_id;
    @JsonField
    public long parent_club_id;
    @JsonField
    public String url_id;
    @JsonField
    public String name;
    @JsonField
    public String description;
    @JsonField
    public String email;
    @JsonField
    public String phone;
    @JsonField
    public String website;
    @JsonField
    public String facebook_page;
    @JsonField
    public String domain;
    @JsonField
    public String app_name;
    /**
     * Colours may arrive with or without a leading "#", so code reading these fields must accept
     * both.
     */
    @JsonField
    public String primary_color;
    @JsonField
    public String accent_color;
    @JsonField
    public String secondary_color;
    @JsonField
    public String text_color;
    @JsonField
    public String logo;
    @JsonField
    public String background_image;
    @JsonField
    public String android_application_id;
    @JsonField
    public String ios_app_id;
    @JsonField
    public List<ClubOpeningPeriodJsonModel> opening_periods;
    @JsonField
    public String timezone;
    @JsonField
    public String country_code;
    @JsonField
    public String street_name;
    @JsonField
    public String house_number;
    @JsonField
    public String house_number_addition;
    @JsonField
    public String zipcode;
    @JsonField
    public String city;
    @JsonField
    public String region;
    @JsonField
    public ClubLocationJsonModel location;
    @JsonField
    public String formatted_address;
    @JsonField
    public String lang;
    @JsonField
    public String currency;
    /**
     * A primitive stays 0 when the key is missing, unlike the object fields, which stay null.
     */
    @JsonField
    public int club_type;
    @JsonField
    public List<ClubServiceJsonModel> services;
    @JsonField
    public String external_id;
    /**
     * Boxed, so an absent flag is null and distinct from false.
     */
    @JsonField
    public Boolean is_active;
    @JsonField
    public List<String> features;
}
