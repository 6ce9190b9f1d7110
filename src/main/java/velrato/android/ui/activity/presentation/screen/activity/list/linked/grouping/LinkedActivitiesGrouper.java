/*
 * Walks the adapter items once and collects consecutive ActivityItems that share a nonzero
 * superset into a run. Each run of two or more is replaced by whatever the wrapper builds from a
 * copy of it. All other items, and runs of one, pass through in their original order.
 */
package velrato.android.ui.activity.presentation.screen.activity.list.linked.grouping;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;
import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;

/**
 * Puts each run of two or more neighbouring activities of one superset into one item.
 */
public class LinkedActivitiesGrouper {

    @Inject
    public LinkedActivitiesGrouper() {
    }

    public static List<AdapterItem> group(List<? extends AdapterItem> items,
            Function1<? super List<ActivityItem>, ? extends AdapterItem> wrapper) {
        List<AdapterItem> grouped = new ArrayList<>();
        List<ActivityItem> run = new ArrayList<>();
        for (AdapterItem item : items) {
            // A run ends at any item that is not an activity of the run's superset. For example,
            // supersets 3, 3, 0, 3 give the wrapped pair, then the 0 item, then the last 3 on its
            // own.
            if (!run.isEmpty() && !(item instanceof ActivityItem
                    && ((ActivityItem) item).getSuperset() == run.get(0).getSuperset())) {
                close(run, grouped, wrapper);
            }
            // Superset 0 means unlinked, so such an item goes straight to the output and never
            // starts a run.
            if (item instanceof ActivityItem && ((ActivityItem) item).getSuperset() != 0) {
                run.add((ActivityItem) item);
            } else {
                grouped.add(item);
            }
        }
        // Flushes a run still open at the end of the list.
        close(run, grouped, wrapper);
        return grouped;
    }

    private static void close(List<ActivityItem> run, List<AdapterItem> grouped,
            Function1<? super List<ActivityItem>, ? extends AdapterItem> wrapper) {
        if (run.size() > 1) {
            // The wrapper gets a copy because the run list is cleared and reused for the next run.
            grouped.add(wrapper.invoke(new ArrayList<>(run)));
        } else {
            grouped.addAll(run);
        }
        run.clear();
    }
}
