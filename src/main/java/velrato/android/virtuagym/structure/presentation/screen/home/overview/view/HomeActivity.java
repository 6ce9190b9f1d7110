/*
 * Hosts the main bottom-navigation screen. onCreate injects dependencies, builds an ordered list
 * of tab fragments from user and club feature flags, and hands that list, with the bar, the pager
 * and the fragment manager, to BottomNavigationPresenter. It also posts analytics events for
 * install, for notification opens and for the first screen shown, and passes a VIEW intent's URI
 * to DeeplinkHandler. onResume subscribes to sync, Picopoint and unviewed-notification updates and
 * onPause clears them, so the two must stay paired. When a sync finishes, DeviceSyncListener
 * starts Google Fit and paired NeoHealth device syncs through the presenter's fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.gson.Gson;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.analytics.event.AccessGrantedEvent;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.LoginEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.analytics.type.AccessEventType;
import velrato.android.common.structure.data.analytics.type.LoginMethod;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.repository.DataRepository;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.library.neohealth.bluetooth.controller.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneController;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubWebSchedule;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.fitness.googlefit.GoogleFit;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.domain.notification.repository.NotificationRepository;
import velrato.android.virtuagym.structure.domain.picopoint.PicopointBus;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.navigation.DeeplinkHandler;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.controller.googlefit.GoogleFitController;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.AccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.CommunityFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.dashboard.view.HomeFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.HomePresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.view.PerformanceFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterFragment;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrScannerResultHandler;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleFragment;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day.ScheduleDayFragment;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.BottomNavigationBar;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.model.BottomNavigationItem;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.presenter.BottomNavigationPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the HomeView for HomePresenter, as the schedule day listener and as the bottom
 * navigation listener. The presenter receives this reference only at the end of onCreate, after
 * the tabs and deeplink handling are set up.
 */
public final class HomeActivity extends BaseActivity implements HomeView, ScheduleDayFragment.ScheduleDayListener, BottomNavigationPresenter.Listener {
    /**
     * Key for the extra that onTabSelected writes into this activity's own intent.
     */
    private static final String EXTRA_SELECTED_TAB_POSITION = "extra_selected_tab_position";

    public static final Companion Companion = new Companion((byte) 0);
    @Inject
    public BottomNavigationPresenter bottomNavPresenter;
    @Inject
    public DeeplinkHandler deeplinkHandler;
    @Inject
    public GoogleFitController googleFitController;
    @Inject
    public ActivityNavigator navigator;
    @Inject
    public HomePresenter presenter;
    @Inject
    public UserDetails userDetails;
    @Inject
    public ClubFeatures clubFeatures;
    @Inject
    public DataRepository dataRepository;
    @Inject
    public SyncBus syncBus;
    @Inject
    public SyncCommander syncCommander;
    @Inject
    public TagManagerBus tagManagerBus;
    /**
     * Raw map from boxed view id to View, created lazily by findCachedViewById.
     */
    private HashMap viewCache;
    /**
     * Holds the activity's own subscriptions, currently just the sync bus listener. onPause calls
     * clear(), which in RxJava 1 unsubscribes the contents but keeps the composite usable, so the
     * next onResume can add to it again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Tabs in display order, filled once in onCreate before the bottom navigation presenter is
     * initialised. Account is always appended last, and the notifications tab, when present,
     * directly before it; the index arithmetic in setSelectedTab and onTabSelected depends on that
     * order.
     */
    private final List<BottomNavigationItem> tabs = new ArrayList<>();

    public static final class Companion { private Companion() {} public Companion(byte marker) { this(); } }

    // Looks up views once and keeps them by id
    private View findCachedViewById(int id) {
        // The map is created on first use rather than at construction.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result from findViewById is stored but reads back as a miss, so a missing id is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        boolean hasTrainingFeatures;
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        // Injection must run before any tab is built, because every branch below reads injected
        // fields.
        Injector.forActivity(this).inject(this);
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // The home tab, when present, is always first. Unlike the other tabs, it passes an empty
        // string as the fourth BottomNavigationItem argument instead of repeating the title.
        if (UserDetails.hasHomeScreen()) {
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setArguments(new Bundle());
            BottomNavigationItem homeItem = new BottomNavigationItem(homeFragment, getResources().getString(R.string.home), getResources().getDrawable(R.drawable.ic_home_open), "");
            this.tabs.add(homeItem);
        }
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // Checks run in order: coaching, workouts, nutrition, activities, progress, and the first
        // true one stops the chain. For example, a club with only progress enabled fails four
        // checks, and hasProgress alone decides.
        if (clubFeatures.hasCoaching()) {
            hasTrainingFeatures = true;
        } else {
            if (this.clubFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            if (this.clubFeatures.hasWorkouts()) {
                hasTrainingFeatures = true;
            } else {
                if (this.clubFeatures == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                }
                if (this.clubFeatures.hasNutrition()) {
                    hasTrainingFeatures = true;
                } else {
                    if (this.clubFeatures == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                    }
                    if (this.clubFeatures.hasActivities()) {
                        hasTrainingFeatures = true;
                    } else {
                        if (this.clubFeatures == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                        }
                        hasTrainingFeatures = this.clubFeatures.hasProgress();
                    }
                }
            }
        }
        // Plan and performance tabs are shown when any of these features is available
        if (hasTrainingFeatures) {
            PlanFragment planFragment = new PlanFragment();
            planFragment.setArguments(new Bundle());
            BottomNavigationItem planItem = new BottomNavigationItem(planFragment, getResources().getString(R.string.plan), getResources().getDrawable(R.drawable.ic_plan_open), getResources().getString(R.string.plan));
            this.tabs.add(planItem);
            PerformanceFragment performanceFragment = new PerformanceFragment();
            performanceFragment.setArguments(new Bundle());
            BottomNavigationItem performanceItem = new BottomNavigationItem(performanceFragment, getResources().getString(R.string.performance), getResources().getDrawable(R.drawable.ic_progress_open), getResources().getString(R.string.performance));
            this.tabs.add(performanceItem);
        }
        if (this.clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // Exactly one of two paths runs. Without a club, a community tab is added if community is
        // enabled; with a club, a schedule tab is added if the schedule feature is on. Either way,
        // at most one tab is added at this position.
        if (!ClubFeatures.hasClub()) {
            ClubFeatures communityFeatures = this.clubFeatures;
            if (communityFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            if (communityFeatures.hasCommunity()) {
                CommunityFragment communityFragment = new CommunityFragment();
                BottomNavigationItem communityItem = new BottomNavigationItem(communityFragment, getResources().getString(R.string.community), getResources().getDrawable(R.drawable.ic_community), getResources().getString(R.string.community));
                this.tabs.add(communityItem);
            }
        } else {
            if (this.clubFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            if (ClubFeatures.hasSchedule()) {
                if (this.userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }
                // The schedule tab is either a ClubWebSchedule or a native ScheduleFragment,
                // chosen by the user's web-schedule flag; both use the same title and icon.
                if (UserDetails.hasWebSchedule()) {
                    ClubWebSchedule clubWebSchedule = new ClubWebSchedule();
                    BottomNavigationItem webScheduleItem = new BottomNavigationItem(clubWebSchedule, getResources().getString(R.string.bottom_nav_schedule), getResources().getDrawable(R.drawable.ic_schedule), getResources().getString(R.string.bottom_nav_schedule));
                    this.tabs.add(webScheduleItem);
                } else {
                    ScheduleFragment scheduleFragment = ScheduleFragment.Companion.newInstance(null);
                    BottomNavigationItem scheduleItem = new BottomNavigationItem(scheduleFragment, getResources().getString(R.string.bottom_nav_schedule), getResources().getDrawable(R.drawable.ic_schedule), getResources().getString(R.string.bottom_nav_schedule));
                    this.tabs.add(scheduleItem);
                }
            }
        }
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // The notifications tab is added only when there is no home tab, so exactly one of the two
        // appears as long as hasHomeScreen gives the same answer throughout onCreate.
        if (!UserDetails.hasHomeScreen()) {
            NotificationCenterFragment notificationCenterFragment = new NotificationCenterFragment();
            BottomNavigationItem notificationsItem = new BottomNavigationItem(notificationCenterFragment, getResources().getString(R.string.notifications), getResources().getDrawable(R.drawable.ic_notifications), getResources().getString(R.string.notifications));
            this.tabs.add(notificationsItem);
        }
        // Account is always added, and always last. A full list without a home screen is plan,
        // performance, community or schedule, notifications, account; the smallest possible list
        // is two tabs, home or notifications plus account.
        AccountFragment accountFragment = new AccountFragment();
        accountFragment.setArguments(new Bundle());
        BottomNavigationItem accountItem = new BottomNavigationItem(accountFragment, getResources().getString(R.string.account), getResources().getDrawable(R.drawable.ic_profile_open), getResources().getString(R.string.account));
        this.tabs.add(accountItem);
        BottomNavigationPresenter bottomNavigationPresenter = this.bottomNavPresenter;
        if (bottomNavigationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavPresenter");
        }
        // The tab list must be complete before this call, since the presenter receives the list
        // itself and binds it to the bar and the pager using the support fragment manager.
        bottomNavigationPresenter.init(this.tabs, (BottomNavigationBar) findCachedViewById(R.id.bottom_navigation),
                (AHBottomNavigationViewPager) findCachedViewById(R.id.pager),
                this,
                getSupportFragmentManager());
        // A stored value of 0 for the first-launch key posts an install access event. This method
        // only reads the key and never writes it.
        if (VelratoAppBase.prefs.getLong("app.first_launch") == 0L) {
            TagManagerBus tagManagerBus = this.tagManagerBus;
            if (tagManagerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tagManagerBus");
            }
            tagManagerBus.post(new AccessGrantedEvent(AccessEventType.INSTALL));
        }
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        String action = intent.getAction();
        // Deeplinks are handled only when the app allows them, the intent action is VIEW and the
        // intent carries a non-null data URI; in any other case the intent is ignored here.
        if (Virtuagym.Companion.canHandleDeeplinks() && Intrinsics.areEqual("android.intent.action.VIEW", action)) {
            Uri data = intent.getData();
            if (data != null) {
                // When the intent is marked as opened from a notification, a login event with the
                // URI string is posted before the link is handled, so the analytics event comes
                // first.
                if (intent.getBooleanExtra("opened_from_notification", false)) {
                    LoginEvent loginEvent = new LoginEvent(LoginMethod.APP_RESUME_NOTIFICATION, data.toString());
                    TagManagerBus notificationTagManagerBus = this.tagManagerBus;
                    if (notificationTagManagerBus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tagManagerBus");
                    }
                    notificationTagManagerBus.post(loginEvent);
                }
                DeeplinkHandler deeplinkHandler = this.deeplinkHandler;
                if (deeplinkHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deeplinkHandler");
                }
                deeplinkHandler.handle(data);
            }
        }
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // The first screen reported to analytics follows the same flag that chose the first tab:
        // HOME when there is a home screen, PLAN otherwise.
        if (UserDetails.hasHomeScreen()) {
            TagManagerBus homeTagManagerBus = this.tagManagerBus;
            if (homeTagManagerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tagManagerBus");
            }
            homeTagManagerBus.post(new AccessScreenEvent(ScreenType.HOME));
        } else {
            TagManagerBus planTagManagerBus = this.tagManagerBus;
            if (planTagManagerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tagManagerBus");
            }
            planTagManagerBus.post(new AccessScreenEvent(ScreenType.PLAN));
        }
        HomePresenter homePresenter = this.presenter;
        if (homePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(this, "view");
        // The presenter's view is assigned last, after the null-argument check, so it is set
        // before onResume starts any presenter subscriptions that may call back into this view.
        homePresenter.view = this;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        CompositeSubscription subscriptions = this.subscriptions;
        if (this.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // The sync listener is subscribed on every resume and removed by onPause, so a finished
        // sync is only acted on while the activity is in the foreground.
        subscriptions.add(SyncBus.subscribe(new DeviceSyncListener(this)));
        refreshScreen();
        BottomNavigationPresenter bottomNavigationPresenter = this.bottomNavPresenter;
        if (bottomNavigationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavPresenter");
        }
        bottomNavigationPresenter.onResume();
        SyncCommander syncCommander = this.syncCommander;
        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        // Sync is resumed after the listener is registered, so a sync that finishes right away
        // still reaches DeviceSyncListener.
        syncCommander.resume();
        HomePresenter homePresenter = this.presenter;
        if (homePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        if (homePresenter.picopointBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picopointBus");
        }
        // The Picopoint and unviewed-notification subscriptions are stored in the presenter's
        // composite rather than the activity's, and onPause clears both composites.
        Subscription picopointSubscription = PicopointBus.subscribe(new HomePresenter.PicopointListener(homePresenter));
        homePresenter.subscriptions.add(picopointSubscription);
        NotificationRepository notificationRepository = homePresenter.notificationRepository;
        if (notificationRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationRepository");
        }
        // The unviewed count observable is wrapped with ObservableUtils.applySchedulers before
        // subscribing, and UnviewedAmountListener receives the emitted Integer counts.
        Observable<Integer> unViewedAmount = notificationRepository.findUnViewedAmount();
        Intrinsics.checkExpressionValueIsNotNull(unViewedAmount, "notificationRepository.findUnViewedAmount()");
        Subscription notificationSubscription = ObservableUtils.subscribe(ObservableUtils.applySchedulers(unViewedAmount),
                new HomePresenter.UnviewedAmountListener(homePresenter));
        homePresenter.subscriptions.add(notificationSubscription);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        HomePresenter homePresenter = this.presenter;
        if (homePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Both composites are cleared rather than unsubscribed so they can be refilled on the next
        // onResume, and sync is paused after the listener has been removed.
        homePresenter.subscriptions.clear();
        this.subscriptions.clear();
        SyncCommander syncCommander = this.syncCommander;
        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        syncCommander.pause();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Request code 1 opens the plan at the current time only when the result is RESULT_OK, and
        // code 8 is always handed to the QR scanner result handler with the full result. Other
        // codes skip the switch, and every code then goes on to the Google Fit check below.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    ActivityNavigator activityNavigator = this.navigator;
                    if (activityNavigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    }
                    activityNavigator.openPlan(Timestamp.now(), true);
                    break;
                }
                break;
            case 8:
                HomePresenter homePresenter = this.presenter;
                if (homePresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                QrScannerResultHandler qrScannerResultHandler = homePresenter.qrScannerResultHandler;
                if (qrScannerResultHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("qrScannerResultHandler");
                }
                qrScannerResultHandler.handleResult(requestCode, resultCode, intent);
                break;
        }
        if (this.googleFitController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleFitController");
        }
        // Both paths call the superclass exactly once. A Google Fit request code also forwards the
        // result code to GoogleFitController and returns.
        if (GoogleFitController.isGoogleFitRequest(requestCode)) {
            super.onActivityResult(requestCode, resultCode, intent);
            GoogleFitController googleFitController = this.googleFitController;
            if (googleFitController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleFitController");
            }
            googleFitController.handleResult(resultCode);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void setSelectedTab(int value) {
        int size;
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Picks the index of the last tab with a home screen, or the one before it without. Five
        // tabs with home give index 4, the account tab; five tabs without home give index 3, the
        // notifications tab.
        if (UserDetails.hasHomeScreen()) {
            size = this.tabs.size() - 1;
        } else {
            size = this.tabs.size() - 2;
        }
        BottomNavigationPresenter bottomNavigationPresenter = this.bottomNavPresenter;
        if (bottomNavigationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavPresenter");
        }
        // The presenter receives the computed tab index together with the value to apply to that
        // tab.
        bottomNavigationPresenter.updateTab(size, value);
    }

    @Override
    public final void onTabSelected(int position) {
        // The selected position is written into this activity's intent on every selection,
        // overwriting any earlier value.
        getIntent().putExtra(EXTRA_SELECTED_TAB_POSITION, position);
        boolean isNotificationsTab = false;
        // Without a home screen, notifications sits just before account, at tabs.size() - 2.
        // Selecting it resets that tab's value to 0.
        if (position == this.tabs.size() - 2) {
            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            isNotificationsTab = !UserDetails.hasHomeScreen();
        }
        if (isNotificationsTab) {
            setSelectedTab(0);
        }
    }

    @Override
    public final List<Fragment> getFragments() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // Returns whatever fragments the support fragment manager currently holds, which need not
        // match the tab list one to one.
        return supportFragmentManager.getFragments();
    }

    @Override
    public final void showSnackbar(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        // The pager is used as the anchor view.
        Snackbar.make((AHBottomNavigationViewPager) findCachedViewById(R.id.pager), text, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onEventClicked(ScheduleEvent scheduleEvent) {
        Intrinsics.checkParameterIsNotNull(scheduleEvent, "item");
        ActivityNavigator activityNavigator = this.navigator;
        if (activityNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        // The schedule event is passed on as a Gson JSON string, so whatever reads it must
        // deserialize it back to a ScheduleEvent.
        activityNavigator.openScheduleEvent(new Gson().toJson(scheduleEvent));
    }

    /**
     * Bridges sync bus callbacks to the activity. It keeps a reference to the activity, and
     * onResume creates a new instance each time.
     */
    public static final class DeviceSyncListener extends SyncListener {
        final HomeActivity activity;

        DeviceSyncListener(HomeActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onSyncFinished() {
            // The presenter is read from the activity when the callback fires, not when the
            // listener is created, so it reflects injection done in onCreate.
            HomePresenter presenter = activity.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            GoogleFit googleFit = presenter.googleFit;
            if (googleFit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleFit");
            }
            // Google Fit data is synced only when the client is connected and permissions are
            // granted; either one missing skips it without error.
            if (googleFit.isConnected()) {
                if (presenter.googleFit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleFit");
                }
                if (GoogleFit.hasPermissions()) {
                    GoogleFitController googleFitController = presenter.googleFitController;
                    if (googleFitController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleFitController");
                    }
                    googleFitController.syncData();
                }
            }
            NeoHealthOne neoHealthOne = presenter.neoHealthOne;
            if (neoHealthOne == null) {
                Intrinsics.throwUninitializedPropertyAccessException("neoHealthOne");
            }
            // syncOne becomes 1 only when the One device is both paired and set to auto-sync; an
            // unpaired device never has its auto-sync flag read.
            boolean isOnePaired = neoHealthOne.isPaired();
            int syncGo = 0;
            int syncOne;
            if (isOnePaired) {
                NeoHealthOne pairedOne = presenter.neoHealthOne;
                if (pairedOne == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("neoHealthOne");
                }
                if (pairedOne.isAutoSyncEnabled()) {
                    syncOne = 1;
                } else {
                    syncOne = 0;
                }
            } else {
                syncOne = 0;
            }
            if (syncOne != 0) {
                BluetoothController bluetoothController = presenter.bluetoothController;
                if (bluetoothController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
                }
                // Bluetooth must be on. The controller connects to the stored MAC address before
                // syncData is called, so the sync runs against that specific device.
                if (bluetoothController.isBluetoothEnabled()) {
                    NeoHealthOneController oneController = presenter.neoHealthOneController;
                    if (oneController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("neoHealthOneController");
                    }
                    NeoHealthOne syncedOne = presenter.neoHealthOne;
                    if (syncedOne == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("neoHealthOne");
                    }
                    oneController.connect(syncedOne.getMacAddress());
                    NeoHealthOneController oneSyncController = presenter.neoHealthOneController;
                    if (oneSyncController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("neoHealthOneController");
                    }
                    oneSyncController.syncData();
                }
            }
            NeoHealthGo neoHealthGo = presenter.neoHealthGo;
            if (neoHealthGo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("neoHealthGo");
            }
            // The Go device is checked on its own after the One, with the same paired, auto-sync
            // and Bluetooth conditions, so both can sync in a single callback.
            if (neoHealthGo.isPaired()) {
                NeoHealthGo pairedGo = presenter.neoHealthGo;
                if (pairedGo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("neoHealthGo");
                }
                if (pairedGo.isAutoSyncEnabled()) {
                    syncGo = 1;
                }
            }
            if (syncGo != 0) {
                BluetoothController bluetoothController = presenter.bluetoothController;
                if (bluetoothController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
                }
                if (bluetoothController.isBluetoothEnabled()) {
                    NeoHealthGoController goController = presenter.neoHealthGoController;
                    if (goController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("neoHealthGoController");
                    }
                    NeoHealthGo syncedGo = presenter.neoHealthGo;
                    if (syncedGo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("neoHealthGo");
                    }
                    // As with the One, connect is called with the Go's stored MAC address before
                    // syncData.
                    goController.connect(syncedGo.getMacAddress());
                    NeoHealthGoController goSyncController = presenter.neoHealthGoController;
                    if (goSyncController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("neoHealthGoController");
                    }
                    goSyncController.syncData();
                }
            }
        }
    }
}
