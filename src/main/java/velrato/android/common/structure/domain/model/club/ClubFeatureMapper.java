/*
 * Reads a club JSON model's feature names into a fresh ArrayList: a copy when the field is
 * present, an empty list when it is null. Either way callers may change the result freely.
 */
package velrato.android.common.structure.domain.model.club;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

/**
 * The features a club has switched on, e.g. "schedule" or "challenges".
 */
public class ClubFeatureMapper {

    @Inject
    public ClubFeatureMapper() {
    }

    public List<String> fromJsonModel(ClubV0JsonModel jsonModel) {
        return jsonModel.features != null ? new ArrayList<>(jsonModel.features) : new ArrayList<String>();
    }
}
