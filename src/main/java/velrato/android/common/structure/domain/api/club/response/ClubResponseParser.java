/*
 * Names ClubApiResponse as the class to parse, so ResponseParser.parse yields ClubV0JsonModel
 * lists; ClubRequester uses it for the club list.
 */
package velrato.android.common.structure.domain.api.club.response;

import javax.inject.Inject;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

public class ClubResponseParser extends ResponseParser<ClubApiResponse, ClubV0JsonModel> {

    @Inject
    public ClubResponseParser() {
    }

    @Override
    protected Class<ClubApiResponse> getResponseClass() {
        return ClubApiResponse.class;
    }
}
