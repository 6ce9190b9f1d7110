/*
 * Displays a challenge's description and summary in two text views. The owner calls setDescription
 * and setSummary before the view is created, and onViewCreated copies the stored values into the
 * views. Views are found through an id cache that onDestroyView empties.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velrato.android.virtuagym.pro.coachcarleigh.R;

import java.util.HashMap;

public final class ChallengeInfoFragment extends Fragment {
    private HashMap _$_findViewCache;
    /**
     * Held until onViewCreated; setting it after that does not change the text already shown.
     */
    private String description;
    private String summary;

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_challenge_info, container, false);
        return inflate != null ? inflate : null;
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // TextView shows a null description or summary as empty text.
        TextView textView = (TextView) _$_findCachedViewById(R.id.description);
        textView.setText(this.description);
        textView = (TextView) _$_findCachedViewById(R.id.summary);
        textView.setText(this.summary);
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Clears cached views of the destroyed hierarchy so that a recreated view is looked up
        // afresh.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Caching lookup by id: returns null when the fragment has no view, otherwise finds the view
     * under getView() and keeps it until onDestroyView.
     */
    private View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
