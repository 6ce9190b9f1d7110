/*
 * Groups several activity items into one adapter item of the linked view type. The row's title
 * joins the titles of all items in the group.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemBindable;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemTypes;

/**
 * Activities linked into one run (a superset), shown as one row.
 */
public class LinkedActivitiesListItem<T extends ActivityItem> implements AdapterItem, ActivityListItemBindable {
    private final List<T> items;

    public LinkedActivitiesListItem(List<T> items) {
        // Keeps the list as passed; the list is not copied here.
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public long getId() {
        // Takes the first item's id as the id of the whole group, so the list must not be empty:
        // an empty list throws here.
        return items.get(0).getId();
    }

    @Override
    public int getViewType() {
        return ActivityListItemTypes.getLinkedActivitiesType();
    }

    @Override
    public String getTitle() {
        List<String> titles = new ArrayList<>();
        for (T item : items) {
            titles.add(item.getTitle());
        }
        // Joins in list order. For example, titles "Squat" and "Lunge" give "Squat + Lunge", and a
        // single item gives its own title unchanged.
        return TextUtils.join(" + ", titles);
    }
}
