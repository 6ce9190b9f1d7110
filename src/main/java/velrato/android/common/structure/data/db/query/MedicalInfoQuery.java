/*
 * Immutable query for medical entries, made through its Builder. The kind and client are required
 * up front, and the limit is optional with 0 meaning all.
 */
package velrato.android.common.structure.data.db.query;

import velrato.android.virtuagym.structure.domain.model.client.medical.MedicalField;

/**
 * Which medical entries to find: those of one kind for one client, at most limit of them (0 = all).
 */
public final class MedicalInfoQuery {
    public final MedicalField field;
    public final long clientId;
    public final int limit;

    private MedicalInfoQuery(Builder builder) {
        field = builder.field;
        clientId = builder.clientId;
        limit = builder.limit;
    }

    public static final class Builder {
        private final MedicalField field;
        private final long clientId;
        /**
         * Left at 0, meaning all, unless limit is called.
         */
        private int limit;

        public Builder(MedicalField field, long clientId) {
            this.field = field;
            this.clientId = clientId;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Copies the current values, so later changes to the builder leave built queries
         * unchanged.
         */
        public MedicalInfoQuery build() {
            return new MedicalInfoQuery(this);
        }
    }
}
