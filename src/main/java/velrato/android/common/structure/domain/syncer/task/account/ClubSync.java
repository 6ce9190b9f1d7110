/*
 * Replaces the local club table with the clubs the backend returns, and copies the user's own
 * club's branding into preferences. store parses the raw result with LoganSquare into
 * ClubV0JsonModel objects and maps them to Club through ClubDataMapper. It then writes each one
 * through toValues, which gives every Club field its own column. The nested lists (opening
 * periods, services) go into the table as JSON text, so whatever reads a row has to parse them
 * back.
 */
package velrato.android.common.structure.domain.syncer.task.account;

import android.content.ContentValues;
import android.text.TextUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import javax.inject.Inject;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubDataMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatureMapper;
import velrato.android.common.structure.domain.syncer.task.SyncTask;
import velrato.android.virtuagym.Virtuagym;

/**
 * The clubs the user belongs to: the club table becomes what the backend has (read back with
 * ClubDataMapper.mapCursor), and the colours of the user's own club go to "primary_club.primary_color" and
 * "primary_club.accent_color", its features to "primary_club.features" (comma-separated).
 */
public class ClubSync extends SyncTask {

    @Inject
    public ClubSync() {
        super("user/clubs");
    }

    @Override
    protected void store(Object result) throws IOException {
        ClubDataMapper mapper = new ClubDataMapper();
        // clubFeatureMapper is a plain field on a freshly built mapper, and it is set here so it
        // is in place before mapJsonModels is called below.
        mapper.clubFeatureMapper = new ClubFeatureMapper();
        SQLiteDatabase db = Virtuagym.databaseHelper.getWritableDatabase();
        // Every club row is removed before parsing. If parseList throws IOException, the table
        // stays empty until the next sync succeeds.
        db.delete("club", null, null);
        // result.toString() gives the JSON text that LoganSquare parses as a list. An empty array
        // inserts nothing and leaves the primary_club preferences as they were.
        for (Club club : mapper.mapJsonModels(LoganSquare.parseList(result.toString(), ClubV0JsonModel.class))) {
            db.insert("club", null, toValues(club));
            // The primary_club keys are written only when the user's own club id is among the
            // returned clubs. Otherwise the previous colours and features stay.
            if (club.clubId == CommonApp.prefs.getUserClubId()) {
                CommonApp.prefs.setInt("primary_club.primary_color", club.primaryColor);
                CommonApp.prefs.setInt("primary_club.accent_color", club.accentColor);
                // TextUtils.join writes each feature's toString. For example, features [a, b]
                // become "a,b", and an empty list becomes an empty string.
                CommonApp.prefs.putString("primary_club.features", TextUtils.join(",", club.features));
            }
        }
    }

    /**
     * Column names come from the ClubColumns getters, and each field is put under its own type. A
     * null object field is put as null.
     */
    private static ContentValues toValues(Club club) throws IOException {
        ContentValues values = new ContentValues();
        values.put(ClubColumns.getCLUB_ID(), club.clubId);
        values.put(ClubColumns.getPARENT_CLUB_ID(), club.parentClubId);
        values.put(ClubColumns.getURL_ID(), club.urlId);
        values.put(ClubColumns.getNAME(), club.name);
        values.put(ClubColumns.getDESCRIPTION(), club.description);
        values.put(ClubColumns.getEMAIL(), club.email);
        values.put(ClubColumns.getPHONE(), club.phone);
        values.put(ClubColumns.getWEBSITE(), club.website);
        values.put(ClubColumns.getFACEBOOK_PAGE(), club.facebookPage);
        values.put(ClubColumns.getDOMAIN(), club.domain);
        values.put(ClubColumns.getAPP_NAME(), club.appName);
        values.put(ClubColumns.getPRIMARY_COLOR(), club.primaryColor);
        values.put(ClubColumns.getACCENT_COLOR(), club.accentColor);
        values.put(ClubColumns.getSECONDARY_COLOR(), club.secondaryColor);
        values.put(ClubColumns.getLOGO(), club.logo);
        values.put(ClubColumns.getBACKGROUND_IMAGE(), club.backgroundImage);
        values.put(ClubColumns.getANDROID_APP_ID(), club.androidAppId);
        values.put(ClubColumns.getIOS_APP_ID(), club.iosAppId);
        // A null list is put as null, so serialize is never called with it. serialize is the
        // source of the IOException this method declares.
        values.put(ClubColumns.getOPENING_PERIODS(), club.openingPeriods == null ? null
                : LoganSquare.serialize(club.openingPeriods, ClubOpeningPeriodJsonModel.class));
        values.put(ClubColumns.getTIMEZONE(), club.timezone);
        values.put(ClubColumns.getCOUNTRY_CODE(), club.countryCode);
        values.put(ClubColumns.getSTREET_NAME(), club.streetName);
        values.put(ClubColumns.getHOUSE_NUMBER(), club.houseNumber);
        values.put(ClubColumns.getHOUSE_NUMBER_ADDITION(), club.houseNumberAddition);
        values.put(ClubColumns.getZIPCODE(), club.zipcode);
        values.put(ClubColumns.getCITY(), club.city);
        values.put(ClubColumns.getREGION(), club.region);
        values.put(ClubColumns.getLOCATION(), club.location);
        values.put(ClubColumns.getTEXT_COLOR(), club.textColor);
        values.put(ClubColumns.getFORMATTED_ADDRESS(), club.formattedAddress);
        values.put(ClubColumns.getLANG(), club.lang);
        values.put(ClubColumns.getCURRENCY(), club.currency);
        values.put(ClubColumns.getCLUB_TYPE(), club.clubType);
        // Services follow the same rule: JSON text, or null when the list is null.
        values.put(ClubColumns.getSERVICES(), club.services == null ? null
                : LoganSquare.serialize(club.services, ClubServiceJsonModel.class));
        values.put(ClubColumns.getEXTERNAL_ID(), club.externalId);
        values.put(ClubColumns.getIS_ACTIVE(), club.isActive);
        return values;
    }
}
