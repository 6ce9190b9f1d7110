package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.Calendar;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import velrato.android.common.CommonApp;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.CoachClientNotesFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.ClientPlanFragment;

/**
 * A coach's client: the header with the client's picture, name, goal, age and gender (a tap on it shows or hides
 * the client's medical info), the plan and notes tabs, and the floating menu that opens the client's progress,
 * workouts, exercises and challenges. The client is the one selected in the preferences ("selected_coach_client.").
 */
public class CoachClientDetailActivity extends BaseActivity {
    private static final String CLIENT = "selected_coach_client.";

    Toolbar mToolbar;
    RelativeLayout mClientInfo;
    RelativeLayout mClientInfoPlusTabsHolder;
    ImageView mClientPicture;
    ImageView mProCircle;
    ImageView mProBadge;
    TextView mCoachName;
    TextView mMainGoal;
    TextView mCoachAge;
    ImageView mGenderImage;
    TabLayout mTabLayout;
    ViewPager mTabPager;
    FloatingActionMenu mFabMenu;
    BrandAwareLoader mLoader;
    FloatingActionButton mFabProgress;
    FloatingActionButton mFabWorkout;
    FloatingActionButton mFabExercise;
    FloatingActionButton mFabChallenge;

    @Inject
    public ActivityNavigator navigator;
    @Inject
    public ImageLoader imageLoader;
    private Unbinder unbinder;

    /** A tab that scrolls its content when the activity asks (to the top when its tab is tapped again). */
    public interface ClientDetailView {
        void scrollTo(int y);
    }

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, CoachClientDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_client_detail);
        Injector.getComponent(this).inject(this);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        initToolbar(mToolbar);
        showClient();
        mLoader.setVisibility(View.GONE);
        final int[] titles = {R.string.tab_plan, R.string.tab_notes};
        mTabPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new ClientPlanFragment() : new CoachClientNotesFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        mTabLayout.setupWithViewPager(mTabPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mTabPager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment.getClass() == (tab.getPosition() == 0 ? ClientPlanFragment.class : CoachClientNotesFragment.class)) {
                        ((ClientDetailView) fragment).scrollTo(0);
                    }
                }
            }
        });
    }

    private void showClient() {
        String name = CommonApp.prefs.getString(CLIENT + "name");
        setTitle(name);
        mCoachName.setText(name);
        mMainGoal.setText(CommonApp.prefs.getString(CLIENT + "goal"));
        String birthDate = CommonApp.prefs.getString(CLIENT + "birthdate", "");
        if (birthDate.matches("\\d\\d-\\d\\d-\\d{4}")) {
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - Integer.parseInt(birthDate.substring(6));
            int birthday = Integer.parseInt(birthDate.substring(3, 5)) * 100 + Integer.parseInt(birthDate.substring(0, 2));
            if ((today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH) < birthday) {
                age--;
            }
            mCoachAge.setText(getString(R.string.client_age, age));
        }
        mGenderImage.setImageResource("FEMALE".equals(CommonApp.prefs.getString(CLIENT + "gender"))
                ? R.drawable.gender_female : R.drawable.gender_male);
        boolean pro = CommonApp.prefs.getBoolean(CLIENT + "pro", false);
        mProCircle.setVisibility(pro ? View.VISIBLE : View.GONE);
        mProBadge.setVisibility(pro ? View.VISIBLE : View.GONE);
        String avatar = CommonApp.prefs.getString(CLIENT + "avatar", "");
        if (!TextUtils.isEmpty(avatar)) {
            imageLoader.load(VelratoAppBase.instance.getBaseUrl() + "/thumb/userpic/l/" + avatar).centerCrop().into(mClientPicture);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MedicalCard medicalCard = findViewById(R.id.medical_card);
        if (medicalCard.getVisibility() == View.VISIBLE) {
            medicalCard.showEmergencyContact();
        }
    }

    /** The client activation (request 13) was started from the plan tab: its result goes there. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            tab.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    void onClientInfoCardClicked() {
        MedicalCard medicalCard = findViewById(R.id.medical_card);
        boolean show = medicalCard.getVisibility() != View.VISIBLE;
        medicalCard.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            medicalCard.showEmergencyContact();
        }
    }

    void onClientInfoClicked() {
        navigator.openUserProfile((int) CommonApp.prefs.getSelectedClientUserId());
    }

    void onFabItemProgressClicked() {
        mFabMenu.close(false);
        navigator.openProgressTracker(false, false);
    }

    void onFabItemWorkoutClicked() {
        mFabMenu.close(false);
        navigator.openWorkoutOverview(Timestamp.now());
    }

    void onFabItemExerciseClicked() {
        mFabMenu.close(false);
        navigator.openBrowser(Timestamp.now());
    }

    void onFabItemChallengeClicked() {
        mFabMenu.close(false);
        navigator.openChallenges();
    }
}
