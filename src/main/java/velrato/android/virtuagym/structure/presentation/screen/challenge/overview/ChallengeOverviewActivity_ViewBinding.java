/*
 * Butter Knife binding for the challenge overview activity that wires the floating action button
 * to onFabClicked. The constructor looks up the button and installs a debounced click listener.
 * unbind releases both the activity and the button, and it may run only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public final class ChallengeOverviewActivity_ViewBinding implements Unbinder {
    private ChallengeOverviewActivity activity;
    private View fabView;

    @UiThread
    public ChallengeOverviewActivity_ViewBinding(final ChallengeOverviewActivity activity, View view) {
        this.activity = activity;
        // Throws if the layout has no R.id.fab; the string only names the target in that error
        // message.
        View view2 = Utils.findRequiredView(view, R.id.fab, "method 'onFabClicked'");
        this.fabView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                activity.onFabClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        // A second unbind finds the activity already null and fails rather than passing silently.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            // The anonymous listener captures the activity, so removing it lets the button drop
            // that reference.
            this.fabView.setOnClickListener(null);
            this.fabView = null;
        }
    }
}
