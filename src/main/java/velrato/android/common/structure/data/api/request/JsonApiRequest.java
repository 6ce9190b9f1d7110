/*
 * Base for requests that always POST a JSON body.
 */
package velrato.android.common.structure.data.api.request;

import org.json.JSONObject;

/**
 * A request that POSTs a JSON body.
 */
public abstract class JsonApiRequest extends ApiRequest {

    /**
     * Declared abstract again so that subclasses must supply a body.
     */
    @Override
    protected abstract JSONObject getBody();

    @Override
    protected String getMethod() {
        return "POST";
    }
}
