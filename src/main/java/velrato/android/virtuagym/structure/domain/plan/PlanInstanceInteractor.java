/*
 * Sends one POST to the V1 "plan_instance" endpoint with the plan id, the start and end millis and
 * the day set, then maps the response to the new id. The JSON body is built eagerly, before any
 * subscription, and the anonymous request only hands that prepared body back.
 */
package velrato.android.virtuagym.structure.domain.plan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

import javax.inject.Inject;

import rx.Single;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.request.ApiPostRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.common.structure.util.ObservableUtils;

/**
 * Puts a workout plan in the user's calendar: from the start to the end day, on the chosen days of the week
 * (Calendar.DAY_OF_WEEK values). Emits the new plan instance's id on the main thread.
 */
public class PlanInstanceInteractor extends ApiClient {

    @Inject
    public PlanInstanceInteractor() {
    }

    public Single<Long> createPlanInstance(PlanDefinition planDefinition, Timestamp start, Timestamp end,
            Set<Integer> days) {
        JSONObject body = new JSONObject();
        // JSON errors surface synchronously as IllegalArgumentException, so the caller gets an
        // exception from this call rather than an error inside the Single.
        try {
            body.put("plan_id", planDefinition.getId());
            body.put("start", start.getMillis());
            body.put("end", end.getMillis());
            // The set becomes a JSON array in its iteration order, e.g. {2, 4} gives [2,4]; an
            // empty set gives [].
            body.put("days", new JSONArray(days));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // optLong gives 0 when the result has no id, and toSingle fails if the request emits no
        // response or more than one.
        return ObservableUtils.applySchedulers(executeApiRequest(new ApiPostRequest() {
            @Override
            protected JSONObject getJsonBody() {
                return body;
            }

            @Override
            protected ApiRequest.ApiVersion getApiVersion() {
                return ApiRequest.ApiVersion.V1;
            }

            @Override
            protected String getUrl() {
                return "plan_instance";
            }
        }).map(response -> response.getResult().optLong("id")).toSingle());
    }
}
