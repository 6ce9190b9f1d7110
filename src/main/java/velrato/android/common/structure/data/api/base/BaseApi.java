package velrato.android.common.structure.data.api.base;

import velrato.android.common.structure.data.api.client.ApiClient;

/**
 * The base of the clients that build on executeApiRequest under this name.
 */
public class BaseApi extends ApiClient {
}
