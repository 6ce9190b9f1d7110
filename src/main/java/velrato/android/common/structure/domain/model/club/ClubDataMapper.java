/*
 * Builds Club domain objects from two sources: a list of API json models and the current row of a
 * database cursor. The json path copies fields across, turns hex color strings into color ints
 * with a black fallback, joins latitude and longitude into one location string, and then attaches
 * features from clubFeatureMapper. The cursor path reads colors back as stored ints and takes the
 * location as stored text. It parses opening periods and services from JSON text columns, falling
 * back to empty lists.
 */
package velrato.android.common.structure.domain.model.club;

import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.ModelMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.model.club.ClubFeatureMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Maps clubs from database cursors and from API json models.
 */
public final class ClubDataMapper extends ModelMapper implements ModelMapper.CursorConverter<Club>, ModelMapper.ListConverter<Club, ClubV0JsonModel> {

    /**
     * Public and never assigned in this class, yet mapJsonModels dereferences it once per json
     * model, so a caller must set it before mapping a non-empty list.
     */
    public ClubFeatureMapper clubFeatureMapper;

    @Override
    public final List<Club> mapJsonModels(List<? extends ClubV0JsonModel> jsonModels) {
        // The result keeps the input order, and an empty input list yields an empty result.
        List<Club> clubs = new ArrayList<>();

        for (ClubV0JsonModel jsonModel : jsonModels) {
            // Example: latitude 52.1 and longitude 5.3 give "52.1,5.3", the same single-string
            // form the cursor path reads from the location column; jsonModel.location must be
            // non-null here.
            String coordinates = jsonModel.location.latitude + "," + jsonModel.location.longitude;
            // Argument order must match the Club constructor and the cursor path below; the four
            // color strings go through parseHexColor, and a null is_active becomes false.
            Club club = new Club(
                    jsonModel.club_id,
                    jsonModel.parent_club_id,
                    jsonModel.url_id,
                    jsonModel.name,
                    jsonModel.description,
                    jsonModel.email,
                    jsonModel.phone,
                    jsonModel.website,
                    jsonModel.facebook_page,
                    jsonModel.domain,
                    jsonModel.app_name,
                    parseHexColor(jsonModel.primary_color),
                    parseHexColor(jsonModel.accent_color),
                    parseHexColor(jsonModel.secondary_color),
                    jsonModel.logo,
                    jsonModel.background_image,
                    jsonModel.android_application_id,
                    jsonModel.ios_app_id,
                    jsonModel.opening_periods,
                    jsonModel.timezone,
                    jsonModel.country_code,
                    jsonModel.street_name,
                    jsonModel.house_number,
                    jsonModel.house_number_addition,
                    jsonModel.zipcode,
                    jsonModel.city,
                    jsonModel.region,
                    coordinates,
                    parseHexColor(jsonModel.text_color),
                    jsonModel.formatted_address,
                    jsonModel.lang,
                    jsonModel.currency,
                    jsonModel.club_type,
                    jsonModel.services,
                    jsonModel.external_id,
                    (jsonModel.is_active != null ? jsonModel.is_active : false)
            );
            // Features are not a constructor argument, so they are attached after construction,
            // using the feature mapper's view of the same json model.
            club.setFeatures(clubFeatureMapper.fromJsonModel(jsonModel));
            clubs.add(club);
        }
        return clubs;
    }

    @Override

    public final Club mapCursor(Cursor cursor) {
        // Reads whichever row the cursor is on; positioning the cursor is left to the caller.
        return readClub(cursor);
    }

    /**
     * Never throws: any exception, including a null input or a string Color.parseColor rejects, is
     * caught and mapped to Color.BLACK.
     */
    private static int parseHexColor(String hexColor) {
        try {
            int length = hexColor.length();
            // A three-character value is doubled rather than expanded per digit, so "f00" becomes
            // "f00f00" and parses as #f00f00.
            if (length == 3) {
                hexColor = hexColor + hexColor;
            }
            // A leading "#" is added only when missing, with case-sensitive matching, so "ff8800"
            // becomes "#ff8800" while "#ff8800" is passed through unchanged.
            if (!StringsKt.startsWith(hexColor, "#", false)) {
                hexColor = "#" + hexColor;
            }
            return Color.parseColor(hexColor);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    /**
     * Opening periods and services are stored as JSON text in their columns and parsed back with
     * LoganSquare; all other values are read directly from their columns.
     */
    private static Club readClub(Cursor cursor) {
        // Fresh empty fallbacks are created on each call, so no list instance is shared between
        // Club objects built here.
        List<ClubOpeningPeriodJsonModel> defaultOpeningPeriods = new ArrayList<>();
        List<ClubServiceJsonModel> defaultServices = new ArrayList<>();
        List<ClubOpeningPeriodJsonModel> openingPeriods;
        try {
            String openingPeriodJson = CursorHelper.getString(cursor, ClubColumns.getOPENING_PERIODS());
            // TextUtils.isEmpty is true for both null and "", so a missing column value skips
            // parsing and uses the empty fallback.
            if (!TextUtils.isEmpty(openingPeriodJson)) {
                openingPeriods = LoganSquare.parseList(openingPeriodJson, ClubOpeningPeriodJsonModel.class);
            } else {
                openingPeriods = defaultOpeningPeriods;
            }
        } catch (IOException e) {
            // A parse failure is only logged; the club is still built, just with no opening
            // periods.
            e.printStackTrace();
            openingPeriods = defaultOpeningPeriods;
        }

        List<ClubServiceJsonModel> services;
        try {
            String servicesJson = CursorHelper.getString(cursor, ClubColumns.getSERVICES());
            // Same rule as opening periods: a null or empty services column yields the empty
            // fallback instead of parsing.
            if (!TextUtils.isEmpty(servicesJson)) {
                services = LoganSquare.parseList(servicesJson, ClubServiceJsonModel.class);
            } else {
                services = defaultServices;
            }
        } catch (IOException e) {
            // A services parse failure is likewise only logged, leaving the club with no services
            // rather than failing the whole row.
            e.printStackTrace();
            services = defaultServices;
        }
        // Colors are read as ints already converted when stored, so parseHexColor is not applied
        // again here.
        return new Club(
            CursorHelper.getLong(cursor, ClubColumns.getCLUB_ID()),
            CursorHelper.getLong(cursor, ClubColumns.getPARENT_CLUB_ID()),
            CursorHelper.getString(cursor, ClubColumns.getURL_ID()),
            CursorHelper.getString(cursor, ClubColumns.getNAME()),
            CursorHelper.getString(cursor, ClubColumns.getDESCRIPTION()),
            CursorHelper.getString(cursor, ClubColumns.getEMAIL()),
            CursorHelper.getString(cursor, ClubColumns.getPHONE()),
            CursorHelper.getString(cursor, ClubColumns.getWEBSITE()),
            CursorHelper.getString(cursor, ClubColumns.getFACEBOOK_PAGE()),
            CursorHelper.getString(cursor, ClubColumns.getDOMAIN()),
            CursorHelper.getString(cursor, ClubColumns.getAPP_NAME()),
            CursorHelper.getInt(cursor, ClubColumns.getPRIMARY_COLOR()),
            CursorHelper.getInt(cursor, ClubColumns.getACCENT_COLOR()),
            CursorHelper.getInt(cursor, ClubColumns.getSECONDARY_COLOR()),
            CursorHelper.getString(cursor, ClubColumns.getLOGO()),
            CursorHelper.getString(cursor, ClubColumns.getBACKGROUND_IMAGE()),
            CursorHelper.getString(cursor, ClubColumns.getANDROID_APP_ID()),
            CursorHelper.getString(cursor, ClubColumns.getIOS_APP_ID()),
            openingPeriods,
            CursorHelper.getString(cursor, ClubColumns.getTIMEZONE()),
            CursorHelper.getString(cursor, ClubColumns.getCOUNTRY_CODE()),
            CursorHelper.getString(cursor, ClubColumns.getSTREET_NAME()),
            CursorHelper.getString(cursor, ClubColumns.getHOUSE_NUMBER()),
            CursorHelper.getString(cursor, ClubColumns.getHOUSE_NUMBER_ADDITION()),
            CursorHelper.getString(cursor, ClubColumns.getZIPCODE()),
            CursorHelper.getString(cursor, ClubColumns.getCITY()),
            CursorHelper.getString(cursor, ClubColumns.getREGION()),
            CursorHelper.getString(cursor, ClubColumns.getLOCATION()),
            CursorHelper.getInt(cursor, ClubColumns.getTEXT_COLOR()),
            CursorHelper.getString(cursor, ClubColumns.getFORMATTED_ADDRESS()),
            CursorHelper.getString(cursor, ClubColumns.getLANG()),
            CursorHelper.getString(cursor, ClubColumns.getCURRENCY()),
            CursorHelper.getInt(cursor, ClubColumns.getCLUB_TYPE()),
            services,
            CursorHelper.getString(cursor, ClubColumns.getEXTERNAL_ID()),
            CursorHelper.getBoolean(cursor, ClubColumns.getIS_ACTIVE())
        );
    }
}
