package velrato.android.virtuagym.structure.presentation.screen.coach.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;

/** A coach's home, where a signed-in coach lands: a row opens the client list, another the settings. */
public class CoachHomeActivity extends BaseActivity {
    @Inject
    public ActivityNavigator navigator;

    public static Intent newIntent(Context context) {
        return new Intent(context, CoachHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_coach_home);
        Injector.getComponent(this).inject(this);
        ListView rows = new ListView(this);
        rows.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[] {getString(R.string.title_client_list), getString(R.string.settings_title)}));
        Runnable[] actions = {navigator::openCoachClientList, navigator::openSettings};
        rows.setOnItemClickListener((parent, view, position, id) -> actions[position].run());
        setContentView(rows);
    }
}
