/*
 * Supplies the column names of the club table as strings, with one static getter per column. The
 * columns run from ids and parent club through contact details, brand colours and images, app ids,
 * opening periods, address parts and locale to type, services, external id and active flag. The
 * getters hold no state and return literals, so each name must match the table's schema exactly.
 */
package velrato.android.common.structure.domain.db.club;

/**
 * The columns of the club table.
 */
public final class ClubColumns {

    /**
     * Only static getters are offered; the private constructor keeps the class from being
     * instantiated.
     */
    private ClubColumns() {
    }

    /**
     * ClubRepository compares this column with the user's club id from the stored preferences to
     * find the current club.
     */
    public static String getCLUB_ID() {
        return "club_id";
    }

    public static String getPARENT_CLUB_ID() {
        return "parent_club_id";
    }

    public static String getURL_ID() {
        return "url_id";
    }

    public static String getNAME() {
        return "name";
    }

    public static String getDESCRIPTION() {
        return "description";
    }

    public static String getEMAIL() {
        return "email";
    }

    public static String getPHONE() {
        return "phone";
    }

    public static String getWEBSITE() {
        return "website";
    }

    public static String getFACEBOOK_PAGE() {
        return "facebook_page";
    }

    public static String getDOMAIN() {
        return "domain";
    }

    public static String getAPP_NAME() {
        return "app_name";
    }

    public static String getPRIMARY_COLOR() {
        return "primary_color";
    }

    public static String getACCENT_COLOR() {
        return "accent_color";
    }

    public static String getSECONDARY_COLOR() {
        return "secondary_color";
    }

    public static String getLOGO() {
        return "logo";
    }

    public static String getBACKGROUND_IMAGE() {
        return "background_image";
    }

    public static String getANDROID_APP_ID() {
        return "android_app_id";
    }

    public static String getIOS_APP_ID() {
        return "ios_app_id";
    }

    public static String getOPENING_PERIODS() {
        return "opening_periods";
    }

    public static String getTIMEZONE() {
        return "timezone";
    }

    public static String getCOUNTRY_CODE() {
        return "country_code";
    }

    public static String getSTREET_NAME() {
        return "street_name";
    }

    public static String getHOUSE_NUMBER() {
        return "house_number";
    }

    public static String getHOUSE_NUMBER_ADDITION() {
        return "house_number_addition";
    }

    public static String getZIPCODE() {
        return "zipcode";
    }

    public static String getCITY() {
        return "city";
    }

    public static String getREGION() {
        return "region";
    }

    public static String getLOCATION() {
        return "location";
    }

    public static String getTEXT_COLOR() {
        return "text_color";
    }

    public static String getFORMATTED_ADDRESS() {
        return "formatted_address";
    }

    public static String getLANG() {
        return "lang";
    }

    public static String getCURRENCY() {
        return "currency";
    }

    public static String getCLUB_TYPE() {
        return "club_type";
    }

    public static String getSERVICES() {
        return "services";
    }

    public static String getEXTERNAL_ID() {
        return "external_id";
    }

    public static String getIS_ACTIVE() {
        return "is_active";
    }
}
