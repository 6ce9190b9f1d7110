package velrato.android.common.structure.data.api.request;

/**
 * A GET request for one item, addressed by its path.
 */
public abstract class ItemApiRequest extends ApiRequest {
}
