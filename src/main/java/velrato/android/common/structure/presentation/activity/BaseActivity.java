/*
 * The base class of the app's AppCompatActivity screens. onCreate sets the layout named by
 * getLayoutResId and then calls onInitContent, so subclasses reach their views there. showFragment
 * swaps createFragment's result into fragment_container. The toolbar helpers all route to
 * displayBackArrow.
 */
package velrato.android.common.structure.presentation.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import velrato.android.library.resources.R;
import velrato.android.virtuagym.Virtuagym;

/**
 * The base of the app's screens: the toolbar with its back arrow, and for screens that host one fragment, the
 * layout and the fragment they name.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutResId is called twice here, so it must return the same id each time. A value of
        // 0 skips both setContentView and onInitContent.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
            onInitContent();
        }
    }

    /** The layout of a screen that hosts one fragment; 0 for screens that set their own. */
    protected int getLayoutResId() {
        return 0;
    }

    /** Runs once the layout of getLayoutResId is set. */
    protected void onInitContent() {
    }

    protected Fragment createFragment() {
        // This returns null unless a subclass overrides it, and showFragment passes its result
        // straight to replace.
        return null;
    }

    /** Puts the fragment of createFragment into the layout's fragment_container. */
    protected void showFragment() {
        // commit schedules the transaction instead of running it now, and it throws if called
        // after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, createFragment()).commit();
    }

    /** Colours the status bar in the club's colour, which a sync may have changed. */
    protected void refreshScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from Lollipop, so older devices keep their default
            // status bar colour.
            getWindow().setStatusBarColor(Virtuagym.getStatusBarColor(this));
        }
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The toolbar, already the support action bar, gets a back arrow that closes the screen. */
    public void displayBackArrow(Toolbar toolbar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setupToolbar(Toolbar toolbar) {
        displayBackArrow(toolbar);
    }

    public void setUpToolbar(Toolbar toolbar) {
        displayBackArrow(toolbar);
    }

    public void initToolbar(Toolbar toolbar) {
        displayBackArrow(toolbar);
    }

    public int getStatusBarHeight() {
        // The height is read from the platform's own dimen resource. If the resource is not found,
        // getIdentifier returns 0 and the height falls back to 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
