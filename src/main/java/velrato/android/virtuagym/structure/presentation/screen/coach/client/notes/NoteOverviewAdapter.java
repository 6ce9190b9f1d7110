/*
 * Binds NoteItem objects to rows of the notes list. The fragment swaps in a whole new list and
 * notifies the adapter. Each row shows the author picture, the user name, the category label, the
 * note text and a formatted timestamp. Row ids come from the notes themselves.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.shared.resources.R2.ViewIds;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.overview.model.NoteItem;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for showing notes in a recyclerview.
 */
public final class NoteOverviewAdapter extends RecyclerView.Adapter<NoteViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before the first showNotes.
     */
    List<? extends NoteItem> notes = (List) EmptyList.INSTANCE;

    @Inject
    public NoteOverviewAdapter() {
        super();

        // Stable ids must be enabled before the adapter is attached; RecyclerView throws if this
        // changes while observers are registered.
        setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(NoteViewHolder noteViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(noteViewHolder, "holder");
        // RecyclerView passes a position in the range 0 to size - 1 of the current list.
        NoteItem next = notes.get(i);
        Intrinsics.checkParameterIsNotNull(next, "item");
        ImageLoader imageLoader = noteViewHolder.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        imageLoader.load(next.getPictureUrl()).centerCrop().into((RoundedImageView) noteViewHolder.itemView.findViewById(ViewIds.user_profileimg));
        TextView usernameView = (TextView) noteViewHolder.itemView.findViewById(ViewIds.username);
        Intrinsics.checkExpressionValueIsNotNull(usernameView, "itemView.username");
        usernameView.setText((CharSequence) next.getUserName());
        // An empty default clears a category label left over from a recycled row when this note
        // has no type.
        String string = "";
        if (next.getType() != null) {
            Resources resources = noteViewHolder.itemView.getResources();
            ClientType type = next.getType();
            // getType is read a second time after the null check, and a null at this point throws
            // a NullPointerException.
            if (type == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(type, "item.type!!");
            string = resources.getString(type.getNameResId());
            Intrinsics.checkExpressionValueIsNotNull(string, "itemView.resources.getSt\u2026ng(item.type!!.nameResId)");
        }
        TextView categoryView = (TextView) noteViewHolder.itemView.findViewById(ViewIds.category);
        Intrinsics.checkExpressionValueIsNotNull(categoryView, "itemView.category");
        categoryView.setText((CharSequence) string);
        TextView mainTextView = (TextView) noteViewHolder.itemView.findViewById(ViewIds.main_text);
        Intrinsics.checkExpressionValueIsNotNull(mainTextView, "itemView.main_text");
        mainTextView.setText((CharSequence) next.getText());
        TextView timeView = (TextView) noteViewHolder.itemView.findViewById(ViewIds.time);
        Intrinsics.checkExpressionValueIsNotNull(timeView, "itemView.time");
        // The timestamp must not be null; formatDateTime is called on it without a check.
        timeView.setText((CharSequence) next.getTimestamp().formatDateTime());
    }

    @Override
    public final NoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Each new holder injects its own ImageLoader in its constructor; onBindViewHolder uses
        // that loader.
        return new NoteViewHolder(ObservableUtils.inflate(viewGroup, R.layout.view_holder_member_note));
    }

    @Override
    public final int getItemCount() {
        return notes.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids from getId must be unique within the list for stable ids to match rows correctly.
        return notes.get(i).getId();
    }
}
