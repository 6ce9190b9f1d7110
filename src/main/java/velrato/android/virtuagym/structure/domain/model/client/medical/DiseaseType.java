/*
 * Pairs each disease with its display string resource. MedicalInfoCleaner stores the constant's
 * lower-case name, e.g. HIGH_BLOOD_PRESSURE as "high_blood_pressure", so renaming a constant
 * changes the value that new entries send.
 */
package velrato.android.virtuagym.structure.domain.model.client.medical;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The chronic diseases a coach can pick for a client; a disease entry's value is the name in lower case.
 */
public enum DiseaseType {
    ASTHMA(R.string.disease_asthma),
    DIABETES(R.string.disease_diabetes),
    HEART_DISEASE(R.string.disease_heart_disease),
    HIGH_BLOOD_PRESSURE(R.string.disease_high_blood_pressure),
    EPILEPSY(R.string.disease_epilepsy),
    ARTHRITIS(R.string.disease_arthritis);

    private final int nameResId;

    DiseaseType(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
