/*
 * Carries a page size of 10 and an injected RankingApi, and provides a mapper that turns a list of
 * ranking entries into list items.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import velrato.android.common.structure.domain.api.socialupdate.requester.RankingApi;
import velrato.android.common.structure.domain.model.ranking.RankingEntry;
import velrato.android.virtuagym.structure.presentation.widget.ranking.item.RankedUserItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;

public final class RankingPageLoader {
    public final int pageSize = 10;
    @Inject public RankingApi rankingSource;

    /**
     * The injectable constructor lets the injector create this class and fill rankingSource.
     */
    @Inject
    public RankingPageLoader() {
    }

    /**
     * Stateless Rx function shared through INSTANCE. It maps each RankingEntry to a RankedUserItem
     * and keeps their order, so an empty list gives an empty list. Any element that is not a
     * RankingEntry throws a ClassCastException.
     */
    public static final class RankedItemMapper<T, R> implements Func1<T, R> {
        public static final RankedItemMapper INSTANCE = new RankedItemMapper();

        @Override
        public final Object call(Object obj) {
            List list = (List) obj;
            List arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                RankingEntry rankingEntry = (RankingEntry) it.next();
                arrayList.add(new RankedUserItem(rankingEntry));
            }
            return arrayList;
        }

        RankedItemMapper() {
        }
    }

}
