package velrato.android.common.structure.data.api.request;

/**
 * A request that POSTs a JSON object built by its caller.
 */
public abstract class JsonObjectApiRequest extends JsonApiRequest {
}
