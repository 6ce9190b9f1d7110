/*
 * Holds one note row and injects an ImageLoader for it when the row is created. The adapter uses
 * that loader to draw the author picture while binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.virtuagym.injection.Injector;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    @Inject
    public ImageLoader imageLoader;

    public NoteViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");

        // Injection is resolved from the row view and runs once for each created holder, not on
        // each bind.
        Injector.from(itemView).inject(this);
    }
}
