/*
 * Pairs each injury with its display string resource. The lower-case constant name is the value
 * MedicalInfoCleaner stores, e.g. KNEE becomes "knee", so a rename changes what new entries send,
 * while the resource changes only the label.
 */
package velrato.android.virtuagym.structure.domain.model.client.medical;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The injuries a coach can pick for a client; an injury entry's value is the name in lower case.
 */
public enum InjuryType {
    NECK(R.string.injury_neck),
    SHOULDER(R.string.injury_shoulder),
    BACK(R.string.injury_back),
    ELBOW(R.string.injury_elbow),
    WRIST(R.string.injury_wrist),
    HIP(R.string.injury_hip),
    KNEE(R.string.injury_knee),
    ANKLE(R.string.injury_ankle);

    private final int nameResId;

    InjuryType(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
