package velrato.android.common.structure.data.api.request;

/**
 * A GET request for a list, narrowed by its query parameters.
 */
public abstract class QueryApiRequest extends ApiRequest {
}
