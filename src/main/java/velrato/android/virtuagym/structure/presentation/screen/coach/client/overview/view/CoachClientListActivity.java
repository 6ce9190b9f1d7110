package velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.CoachClientListRequest;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;

/**
 * The coach's clients, from the backend. A tap keeps the client as the selected one ("selected_coach_client."),
 * where the client's screens read it, and opens the client.
 */
public class CoachClientListActivity extends BaseActivity {
    private static final String CLIENT = "selected_coach_client.";

    @Inject
    public ActivityNavigator navigator;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ListView rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_client_list);
        Injector.getComponent(this).inject(this);
        rows = new ListView(this);
        setContentView(rows);
        subscriptions.add(ObservableUtils.applySchedulers(
                new ApiClient().executeApiRequest(new CoachClientListRequest()))
                .subscribe(this::showClients, new DefaultErrorAction()));
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    private void showClients(ApiResponse response) {
        JSONArray clients;
        try {
            clients = new JSONObject(response.getBody()).getJSONArray("result");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String[] names = new String[clients.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = clients.optJSONObject(i).optString("name");
        }
        rows.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        rows.setOnItemClickListener((parent, view, position, id) -> open(clients.optJSONObject(position)));
    }

    private void open(JSONObject client) {
        CommonApp.prefs.putLong(CLIENT + "userid", client.optLong("id"));
        // in the app's unit: inches when it is not metric
        CommonApp.prefs.putFloat(CLIENT + "length",
                (float) (client.optDouble("length", 0) / (CommonApp.prefs.isMetric() ? 1 : 2.54)));
        CommonApp.prefs.putBoolean(CLIENT + "pro", client.optBoolean("pro"));
        for (String key : new String[] {"name", "goal", "gender", "birthdate", "avatar", "activation_code",
                "workout_plan", "upcoming_activity", "nutrition_plan"}) {
            CommonApp.prefs.putString(CLIENT + key, client.optString(key));
        }
        navigator.openClientDetail(false);
    }
}
