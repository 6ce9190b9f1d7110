/*
 * Shows a Play Store upsell screen whose root is padded below the status bar, and posts a PRO
 * screen event when it is created. The "become pro" button pushes the purchase screen with a
 * slide-in transition. "No thanks" finishes the navigator's activity. Leaving plays a slide-out
 * animation.
 */
package velrato.android.virtuagym.ui.pro;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;
import butterknife.OnClick;

import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.common.structure.util.DisplayUtils;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity;

public class BecomeProPlayStoreActivity extends BaseActivity {

    @BindView(R.id.root)
    View mRoot;

    @Inject public TagManagerBus dispatcher;

    @Inject public ActivityNavigator navigator;

    public static Intent newIntent(Context context) {
        return new Intent(context, BecomeProPlayStoreActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_become_pro_play_store);

        Injector.activityComponent(this).inject(this);

        ButterKnife.bind(this);

        // The status bar height is added on top of the layout's own top padding; for example, 16
        // px of padding and a 24 px bar give 40 px. It runs only in onCreate, so padding never
        // accumulates across resumes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(getResources());
            mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop() + statusBarHeight, mRoot.getPaddingRight(), mRoot.getPaddingBottom());
        }

        dispatcher.post(new AccessScreenEvent(ScreenType.PRO));
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @OnClick(R.id.become_pro)
    protected void onBecomeProClicked() {
        // The purchase intent is built from the navigator's activity, and the navigator also
        // applies the push-in transition.
        navigator.startIntentWithTransition(BecomeProPlayStoreBuyActivity.createIntent(navigator.activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    @OnClick(R.id.no_thanks)
    protected void goBack() {
        // When the navigator's activity is this one, the overridden finish runs and plays the
        // slide-out animation.
        navigator.activity.finish();
    }
}
