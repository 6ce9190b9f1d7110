/*
 * Lists the club's challenges in a two-column grid, loading the next page when the user scrolls
 * near the end. Every search, whether typed, done on resume or after a join, cancels pending
 * loads, empties the list and starts again at page 1. Each page that arrives is added to
 * challenges and stored through ChallengeListStorer, and a copy is submitted to the adapter. The
 * loading and lastPage flags stop the scroll listener from asking twice for a page or from asking
 * after an empty page.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.request.ChallengeDetailRequester;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter.ChallengeAdapter;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter.ChallengeClickListener;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.loader.ChallengeLoader;
import rx.subscriptions.CompositeSubscription;

/**
 * The club's challenges, a page at a time as the list is scrolled, with the user's progress or a join button and the
 * time left. The search button opens a search field; each change of its text searches anew.
 */
public class ChallengeOverviewActivity extends BaseActivity implements ChallengeClickListener {
    /**
     * Exposed through getPageSize; this class does not pass it to the loader.
     */
    private static final int PAGE_SIZE = 20;
    /** The next page is loaded when fewer rows than this are left below the last one shown. */
    private static final int THRESHOLD = 5;

    /**
     * The three collaborators are injected in onCreate, before anything uses them.
     */
    @Inject ChallengeLoader loader;
    @Inject ChallengeDetailRequester joinRequester;
    @Inject ActivityNavigator navigator;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * All pages loaded for the current query, in arrival order.
     */
    private final List<Challenge> challenges = new ArrayList<>();
    private ChallengeAdapter adapter;
    private EditText searchField;
    /**
     * onResume searches with this value, so before any typing the initial value is what gets
     * searched.
     */
    private String query = "";
    /**
     * The page last requested; the scroll listener asks for the one after it.
     */
    private int page;
    /**
     * True from a request until its result or error, and it keeps scrolling from requesting the
     * same page again.
     */
    private boolean loading;
    /**
     * Set once a page comes back empty, after which scrolling requests nothing more until the next
     * search.
     */
    private boolean lastPage;

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    public static int getThreshold() {
        return THRESHOLD;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.activityComponent(this).inject(this);
        setContentView(R.layout.activity_challenge_overview);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        displayBackArrow(toolbar);

        adapter = new ChallengeAdapter(this);
        // Two columns, so each row shows two challenges.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, with 20 challenges loaded and THRESHOLD at 5, page 2 is requested
                // as soon as the last visible position reaches 15.
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() >= challenges.size() - THRESHOLD) {
                    loadPage(page + 1);
                }
            }
        });

        searchField = findViewById(R.id.search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Every change of the text starts a new search, which cancels the one before it.
                search(text.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a challenge, the list shows what was joined or left there.
        search(query);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending loads are dropped while paused, and onResume starts the list again from page 1.
        subscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        // The rows are recycled, which ends their countdowns
        ((RecyclerView) findViewById(R.id.list)).setAdapter(null);
        super.onDestroy();
    }

    void onFabClicked() {
        searchField.setVisibility(View.VISIBLE);
        searchField.requestFocus();
    }

    /**
     * Clearing subscriptions first keeps a slow page for the old query from being appended to the
     * new list.
     */
    private void search(String query) {
        this.query = query;
        subscriptions.clear();
        challenges.clear();
        lastPage = false;
        loadPage(1);
    }

    private void loadPage(int page) {
        // page is updated when the request starts, not when it succeeds.
        this.page = page;
        loading = true;
        subscriptions.add(loader.searchChallenges(query, page)
                .subscribe(found -> {
                    loading = false;
                    // Only an empty page ends paging, so one request after the last full page
                    // always comes back empty.
                    lastPage = ((List<?>) found).isEmpty();
                    challenges.addAll((List<Challenge>) found);
                    // the loader counts the rows shown: this list, emptied by each new search
                    new ChallengeLoader.ChallengeListStorer<List<Challenge>, List<Challenge>>(loader).call(challenges);
                    // A new copy each time, so the adapter never holds the list this activity
                    // keeps changing.
                    adapter.submitList(new ArrayList<>(challenges));
                }, this::showError));
    }

    private void showError(Throwable error) {
        // Resetting the flag lets the next scroll retry the page that failed.
        loading = false;
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onChallengeClicked(Challenge challenge) {
        // The detail screen shows the challenge at once, and loads it by id only without it.
        Virtuagym.transferObject = challenge;
        // Only the id goes through the navigator; the challenge object itself goes through the
        // static field.
        navigator.openChallenge(challenge.id);
    }

    @Override
    public void onChallengeJoinClicked(Challenge challenge) {
        // On success the current query is searched again, so the list reloads from page 1.
        subscriptions.add(joinRequester.fetchChallenge(challenge.id, true).subscribe(response -> search(query), this::showError));
    }
}
