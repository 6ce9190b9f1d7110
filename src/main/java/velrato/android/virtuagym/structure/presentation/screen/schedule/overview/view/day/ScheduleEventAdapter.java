/*
 * Shows a day's schedule events in a RecyclerView, one row per event, with list updates worked out
 * by ScheduleEventDiffCallback. Each row shows the title, subtitle, a booked mark, the start-end
 * time in the device's time format and a thumbnail. Taps on a row go to the ScheduleDayListener
 * given at construction. Rows for full or already started events are drawn faded.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.image.ImageRequest;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.library.ui.R2;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;

import java.text.DateFormat;

import javax.inject.Inject;

public final class ScheduleEventAdapter extends ListAdapter<ScheduleEvent, RecyclerView.ViewHolder> {

    /**
     * Receives every row tap; one listener is shared by all rows.
     */
    private final ScheduleDayFragment.ScheduleDayListener listener;

    public final class ScheduleEventViewHolder extends RecyclerView.ViewHolder {
        @Inject
        public ImageLoader imageLoader;
        @Inject
        public DateFormatter progressTracker;

        public ScheduleEventViewHolder(View itemView) {
            super(itemView);

            // imageLoader and progressTracker are filled here from the injector reached through
            // the item view, and they are null before this line runs.
            Injector.fromView(itemView).inject(this);
        }

        final String formatTime(Timestamp timestamp) {
            View itemView = this.itemView;
            // Follows the device's locale and 12/24-hour setting, so 14:05 may read as 2:05 PM.
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(itemView.getContext());
            return timeFormat.format(timestamp.toDate());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleEventAdapter.ScheduleEventViewHolder viewHolder = (ScheduleEventAdapter.ScheduleEventViewHolder) holder;
        final ScheduleEvent event = this.getItem(position);
        final ScheduleDayFragment.ScheduleDayListener listener = this.listener;
        View itemView = viewHolder.itemView;
        TextView titleView = (TextView) itemView.findViewById(R2.id.title);
        titleView.setText(event.title);
        itemView = viewHolder.itemView;
        TextView subtitleView = (TextView) itemView.findViewById(R2.id.subtitle);
        subtitleView.setText(event.subtitle);
        itemView = viewHolder.itemView;
        ImageView doneView = (ImageView) itemView.findViewById(R2.id.done);
        // GONE rather than INVISIBLE lets the row reclaim the space when the event is not booked.
        doneView.setVisibility(event.booked ? View.VISIBLE : View.GONE);
        itemView = viewHolder.itemView;
        TextView subtitleRightView = (TextView) itemView.findViewById(R2.id.subtitle_right);
        StringBuilder stringBuilder = new StringBuilder();
        // For example, this reads "09:00 - 10:00" under a 24-hour setting.
        subtitleRightView.setText(stringBuilder.append(viewHolder.formatTime(event.start)).append(" - ").append(viewHolder.formatTime(event.end)).toString());
        // A new listener is set on each bind, so a recycled row always reports the event it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEventClicked(event);
            }
        });
        ImageLoader imageLoader = viewHolder.imageLoader;

        String url = event.thumbnail;
        // The full image URL, when the event has one, replaces the thumbnail field.
        if (event.hasImageUrl()) {
            url = event.getImageUrl();
        }

        String thumbUrl = Virtuagym.getThumbUrl("activity/thumb/hd", url);
        // The placeholder shows until the image has loaded.
        ImageRequest imageRequest = imageLoader.load(thumbUrl).centerCrop().placeholder(R.drawable.event_image_placeholder);
        itemView = viewHolder.itemView;
        imageRequest.into((RoundedImageView) itemView.findViewById(R2.id.thumbnail));

        // An event that is full or has already started is shown faded.
        boolean isFull = false;
        boolean done = event.booked;
        if (!done) {
            Integer maxParticipants = event.maxParticipants;
            int participantCount = event.participants;
            // An event is full only when the cap is set, positive and exactly reached. A cap of 12
            // with 12 participants is full, a cap of 0 with 0 participants is not, and booked
            // events skip this check.
            if (maxParticipants != null && maxParticipants.intValue() == participantCount && event.maxParticipants != null) {
                if (event.maxParticipants.intValue() > 0) {
                    isFull = true;
                }
            }
        }

        long startMillis = event.start.getMillis();
        Timestamp now = Timestamp.now();
        // Compared with the start, not the end, so an event already in progress counts.
        boolean hasEnded = startMillis < now.getMillis();
        // Alpha is set on every bind, including back to 1.0, because recycled rows keep the alpha
        // of the event they showed before.
        if (!isFull && !hasEnded) {
            ScheduleEventAdapter.applyAlpha(viewHolder, 1.0F);
        } else {
            ScheduleEventAdapter.applyAlpha(viewHolder, 0.3F);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return (RecyclerView.ViewHolder) (new ScheduleEventAdapter.ScheduleEventViewHolder(ObservableUtils.inflate(parent, R.layout.list_schedule_day_event_item)));
    }

    /**
     * The booked mark is not faded; only the thumbnail and the three texts are.
     */
    private static void applyAlpha(ScheduleEventAdapter.ScheduleEventViewHolder holder, float alpha) {
        View itemView = holder.itemView;
        RoundedImageView thumbnailView = (RoundedImageView) itemView.findViewById(R2.id.thumbnail);
        thumbnailView.setAlpha(alpha);
        itemView = holder.itemView;
        TextView titleView = (TextView) itemView.findViewById(R2.id.title);
        titleView.setAlpha(alpha);
        itemView = holder.itemView;
        TextView subtitleView = (TextView) itemView.findViewById(R2.id.subtitle);
        subtitleView.setAlpha(alpha);
        itemView = holder.itemView;
        TextView subtitleRightView = (TextView) itemView.findViewById(R2.id.subtitle_right);
        subtitleRightView.setAlpha(alpha);
    }

    public ScheduleEventAdapter(ScheduleDayFragment.ScheduleDayListener listener) {
        // The diff callback lets ListAdapter update only the rows whose guid or contents changed.
        super(new ScheduleEventDiffCallback());
        this.listener = listener;
    }
}
