/*
 * POST request whose body comes from getJsonBody. Because it extends ApiGetRequest, its subclasses
 * still name their version through getApiVersion.
 */
package velrato.android.common.structure.data.api.request;

import org.json.JSONObject;

/**
 * A POST request whose subclasses give their body with getJsonBody.
 */
public abstract class ApiPostRequest extends ApiGetRequest {

    protected abstract JSONObject getJsonBody();

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected JSONObject getBody() {
        return getJsonBody();
    }
}
