/*
 * A screen launched through newIntent, which puts the search terms into the intent under a key
 * private to this class. onCreate sets the title.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

import java.util.ArrayList;

/** Finds a club to join, starting from the given search terms. */
public class ClubFinderActivity extends BaseActivity {
    private static final String EXTRA_SEARCH_TERMS = "extra_search_terms";

    public static Intent newIntent(Context context, ArrayList<String> searchTerms) {
        // Callers need this method to build the intent, because the extra key is private; the
        // terms travel as a string-list extra.
        return new Intent(context, ClubFinderActivity.class).putStringArrayListExtra(EXTRA_SEARCH_TERMS, searchTerms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_club_finder);
    }
}
