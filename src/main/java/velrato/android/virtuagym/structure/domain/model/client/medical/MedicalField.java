/*
 * Lists the kinds of medical entry; getTechnicalValue uses Locale.ENGLISH, e.g.
 * EMERGENCY_PHONE_NUMBER gives "emergency_phone_number", the string MedicalInfoDataMapper.find
 * compares.
 */
package velrato.android.virtuagym.structure.domain.model.client.medical;

import java.util.Locale;

/**
 * The kinds of a client's medical information; an entry's type is the kind's name in lower case (e.g. "injury").
 */
public enum MedicalField {
    INJURY,
    INJURY_EXTRA_INFO,
    DISEASE,
    DISEASE_EXTRA_INFO,
    EMERGENCY_CONTACT_NAME,
    EMERGENCY_PHONE_NUMBER;

    public String getTechnicalValue() {
        return name().toLowerCase(Locale.ENGLISH);
    }
}
