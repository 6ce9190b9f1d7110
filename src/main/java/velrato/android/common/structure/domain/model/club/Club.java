/*
 * Record of a club's details, filled by one constructor call whose arguments follow the field
 * order. Every field is final except features, which starts as an empty list rather than null and
 * is replaced through setFeatures; ClubFeatureMapper produces such a list from the club JSON.
 * Colours are colour ints, and the two lists are kept as the caller passed them, not copied.
 */
package velrato.android.common.structure.domain.model.club;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

/**
 * A club: its address, contact details, brand colours (as colour ints), opening periods, services and features.
 */
public class Club {
    public final long clubId;
    public final long parentClubId;
    public final String urlId;
    public final String name;
    public final String description;
    public final String email;
    public final String phone;
    public final String website;
    public final String facebookPage;
    public final String domain;
    public final String appName;
    public final int primaryColor;
    public final int accentColor;
    public final int secondaryColor;
    public final String logo;
    public final String backgroundImage;
    public final String androidAppId;
    public final String iosAppId;
    /**
     * Held by reference, so later changes to the caller's list show through here even though the
     * field itself is final.
     */
    public final List<ClubOpeningPeriodJsonModel> openingPeriods;
    public final String timezone;
    public final String countryCode;
    public final String streetName;
    public final String houseNumber;
    public final String houseNumberAddition;
    public final String zipcode;
    public final String city;
    public final String region;
    public final String location;
    public final int textColor;
    public final String formattedAddress;
    public final String lang;
    public final String currency;
    public final int clubType;
    /**
     * Like openingPeriods: the reference is final, but the list's contents stay mutable.
     */
    public final List<ClubServiceJsonModel> services;
    public final String externalId;
    public final boolean isActive;
    /**
     * The one mutable field; it starts as an empty ArrayList, so reading it before setFeatures
     * never gives null.
     */
    public List<String> features = new ArrayList<>();

    /**
     * Many neighbouring parameters share a type (String or int). Swapping two of them still
     * compiles and stores the values in the wrong fields, so callers must match positions exactly.
     */
    public Club(long clubId, long parentClubId, String urlId, String name, String description, String email,
            String phone, String website, String facebookPage, String domain, String appName, int primaryColor,
            int accentColor, int secondaryColor, String logo, String backgroundImage, String androidAppId,
            String iosAppId, List<ClubOpeningPeriodJsonModel> openingPeriods, String timezone, String countryCode,
            String streetName, String houseNumber, String houseNumberAddition, String zipcode, String city,
            String region, String location, int textColor, String formattedAddress, String lang, String currency,
            int clubType, List<ClubServiceJsonModel> services, String externalId, boolean isActive) {
        this.clubId = clubId;
        this.parentClubId = parentClubId;
        this.urlId = urlId;
        this.name = name;
        this.description = description;
        this.email = email;
        this.phone = phone;
        this.website = website;
        this.facebookPage = facebookPage;
        this.domain = domain;
        this.appName = appName;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.secondaryColor = secondaryColor;
        this.logo = logo;
        this.backgroundImage = backgroundImage;
        this.androidAppId = androidAppId;
        this.iosAppId = iosAppId;
        this.openingPeriods = openingPeriods;
        this.timezone = timezone;
        this.countryCode = countryCode;
        this.streetName = streetName;
        this.houseNumber = houseNumber;
        this.houseNumberAddition = houseNumberAddition;
        this.zipcode = zipcode;
        this.city = city;
        this.region = region;
        this.location = location;
        this.textColor = textColor;
        this.formattedAddress = formattedAddress;
        this.lang = lang;
        this.currency = currency;
        this.clubType = clubType;
        this.services = services;
        this.externalId = externalId;
        this.isActive = isActive;
    }

    /**
     * Replaces the list reference, not its contents; a null argument leaves features null.
     */
    public void setFeatures(List<String> features) {
        this.features = features;
    }
}
