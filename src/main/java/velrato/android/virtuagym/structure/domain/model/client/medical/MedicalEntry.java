/*
 * Plain holder, filled by MedicalInfoMapper from the backend and by MedicalInfoCleaner for new
 * entries.
 */
package velrato.android.virtuagym.structure.domain.model.client.medical;

/**
 * One piece of a club member's medical information (an injury, a disease, an emergency contact, ...). Times are
 * in milliseconds; remoteId is the backend's id, known once the entry was created there.
 */
public class MedicalEntry {
    public String remoteId;
    public long clubId;
    public long memberId;
    /**
     * A MedicalField technical value, e.g. "disease".
     */
    public String type;
    public String value;
    public long timestampCreated;
    public long timestampEdit;
    /**
     * A soft-delete flag: the entry stays on the backend, and find leaves it out.
     */
    public boolean deleted;

    public void setValue(String value) {
        this.value = value;
    }
}
