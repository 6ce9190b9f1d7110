package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.structure.domain.api.socialupdate.requester.RankingApi;
import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.RankingPageLoader;
import velrato.android.virtuagym.structure.presentation.widget.ranking.item.RankedUserItem;

@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailPresenter2Test {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void pagesThroughAChallengesUpdatesNewestFirstAndStartsOverOnRefresh() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        ChallengeDetailPresenter2 presenter = new ChallengeDetailPresenter2();
        presenter.retrieveInteractor = new RankingPageLoader();
        presenter.retrieveInteractor.rankingSource = new RankingApi();
        List<?>[] shown = {null};
        int[] cleared = {0};
        boolean[] loading = {false};
        presenter.view = new ChallengeDetailPresenter2.ChallengeDetailView() {
            @Override public void showItems(List<AdapterItem> items) { shown[0] = items; }
            @Override public int getChallengeId() { return 42; }
            @Override public void clearItems() { cleared[0]++; }
            @Override public void showLoading() { loading[0] = true; }
            @Override public void hideLoading() { loading[0] = false; }
        };

        presenter.refresh();
        assertEquals(10, shown[0].size());
        assertEquals(12, ((RankedUserItem) shown[0].get(0)).getId());
        assertEquals("Mike Member", ((RankedUserItem) shown[0].get(1)).entry.username);
        assertTrue(((RankedUserItem) shown[0].get(1)).entry.isPost);
        assertFalse(((RankedUserItem) shown[0].get(3)).entry.isPost);
        presenter.loadPage(2);
        assertEquals(12, shown[0].size());
        assertEquals(1, ((RankedUserItem) shown[0].get(11)).getId());
        assertEquals(1, cleared[0]);

        presenter.refresh();
        assertEquals(10, shown[0].size());
        assertEquals(2, cleared[0]);
        assertFalse(loading[0]);
    }
}
