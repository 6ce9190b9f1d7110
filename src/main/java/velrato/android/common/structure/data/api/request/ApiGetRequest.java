/*
 * GET base that asks subclasses for their version through getApiVersion.
 */
package velrato.android.common.structure.data.api.request;

/**
 * A GET request whose subclasses name their API version with getApiVersion.
 */
public abstract class ApiGetRequest extends ApiRequest {

    protected abstract ApiRequest.ApiVersion getApiVersion();

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        // Forwards to getApiVersion, so subclasses implement that method instead.
        return getApiVersion();
    }
}
