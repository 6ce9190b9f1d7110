/*
 * Tells the list adapter which events are the same row and whether a row must be redrawn.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day;

import android.support.v7.util.DiffUtil;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;

/**
 * Items match by guid, and contents are compared with ScheduleEvent.equals.
 */
public final class ScheduleEventDiffCallback extends DiffUtil.ItemCallback<ScheduleEvent> {
    @Override
    public boolean areItemsTheSame(ScheduleEvent oldItem, ScheduleEvent newItem) {
        Object oldId;
        if (oldItem != null) {
            oldId = oldItem.guid;
        } else {
            oldId = null;
        }

        Object newId;
        if (newItem != null) {
            newId = newItem.guid;
        } else {
            newId = null;
        }

        // Two null guids count as the same item, so events without a guid, and null items, all
        // match each other.
        return oldId == null ? newId == null : oldId.equals(newId);
    }

    @Override
    public boolean areContentsTheSame(ScheduleEvent oldItem, ScheduleEvent newItem) {
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }
}
