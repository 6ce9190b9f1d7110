/*
 * Hosts the search field above one results fragment. Every edit of the field is posted to
 * SocialSearchRx, and the results page takes its query from there. A group chosen on that page
 * comes back through GroupClickListener. The for-result flag travels from the intent to the
 * fragment, and at click time it decides whether the group is returned to the caller or opened.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRx;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupClickListener;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.model.SocialSearchType;

/**
 * Social search: a search field over the results page of its type. Started for a result (to pick a post's
 * recipient), it offers only groups the user may post to and hands the picked one back as JSON under
 * "extra_social_search_item" with result code 602; otherwise it opens the picked group.
 */
public class SocialSearchActivity extends BaseActivity implements GroupClickListener {
    public static final int RESULT_GROUP = 602;
    static final String EXTRA_TYPE = "extra_social_search_type";
    static final String EXTRA_HAS_SEARCH_TERMS = "extra_has_search_terms";
    static final String EXTRA_FOR_RESULT = "extra_for_result";

    @Inject ActivityNavigator navigator;

    /**
     * The fourth argument is stored under EXTRA_FOR_RESULT, so true makes the screen return its
     * pick instead of opening it.
     */
    public static Intent newIntent(Context context, SocialSearchType type, boolean hasSearchTerms, boolean clearTaskStack) {
        return new Intent(context, SocialSearchActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_HAS_SEARCH_TERMS, hasSearchTerms)
                .putExtra(EXTRA_FOR_RESULT, clearTaskStack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_search);
        // Injection has to happen here, before any click, because onGroupClicked uses navigator.
        Injector.getActivityComponent(this).inject(this);
        BrandAwareToolbar toolbar = (BrandAwareToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.social_search_title);
        displayBackArrow(toolbar);

        EditText searchField = (EditText) findViewById(R.id.search_field);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Fires on every edit, including clearing the field, which posts an empty query.
                SocialSearchRx.post(text.toString());
            }
        });
        // The field takes focus with the keyboard shown only when the caller sets this flag.
        if (getIntent().getBooleanExtra(EXTRA_HAS_SEARCH_TERMS, false)) {
            searchField.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // On a restore the fragment manager brings back the existing fragment, so a page is added
        // only on first creation. A MEMBER type gets no page here.
        if (savedInstanceState == null && getIntent().getSerializableExtra(EXTRA_TYPE) == SocialSearchType.GROUP) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    SearchGroupsFragment.newInstance(getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false))).commit();
        }
    }

    @Override
    public void onGroupClicked(GroupItem item) {
        // Read again from the intent at click time. A missing extra counts as false, so the group
        // is opened.
        if (getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false)) {
            // Gson writes the GroupItem's fields as JSON. The caller receives RESULT_GROUP, not
            // RESULT_OK, so it has to check for 602.
            setResult(RESULT_GROUP, new Intent().putExtra("extra_social_search_item", new Gson().toJson(item)));
            finish();
        } else {
            // Opens the group by its id through the injected navigator.
            navigator.openGroupStream(item.id);
        }
    }
}
