/*
 * One-argument function object, shared through INSTANCE, that wraps a list of linked activities in
 * a LinkedActivitiesListItem; ActivityPlanMapper.CreateItems passes it to
 * LinkedActivitiesGrouper.group.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.model;

import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActivityListWrapper extends Lambda implements Function1 {
    public static final ActivityListWrapper INSTANCE = new ActivityListWrapper();

    ActivityListWrapper() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes exactly one argument.
        super(1);
    }

    @Override
    public final Object invoke(Object linkedActivities) {
        List list = (List) linkedActivities;
        // A null list throws here instead of producing an item without activities.
        Intrinsics.checkParameterIsNotNull(list, "it");
        return new LinkedActivitiesListItem(list);
    }
}
