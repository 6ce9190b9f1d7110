/*
 * ButterKnife binding for ActivityCardioDataView, created when the view calls
 * ButterKnife.bind(this). Its constructor looks up twelve child views under source, assigns them
 * to the view's fields, and attaches click listeners to five of them that call the view's
 * handlers. unbind reverses this by clearing the fields and detaching those listeners, and it may
 * run only once.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The five clickable views are kept here so unbind can detach their listeners after the view's
 * fields are cleared.
 */
public class ActivityCardioDataView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the guard against a second unbind.
     */
    private ActivityCardioDataView target;

    private View mainStatHolderView;

    private View distanceHolderView;

    private View kcalHolderView;

    private View speedHolderView;

    private View heartView;

    @UiThread
    public ActivityCardioDataView_ViewBinding(ActivityCardioDataView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.main_stat_holder, "field 'mMainStatHolder' and method 'onDurationClicked'");
        target.mMainStatHolder = Utils.castView(view, R.id.main_stat_holder, "field 'mMainStatHolder'", LinearLayout.class);
        mainStatHolderView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDurationClicked();
            }
        });
        // Each clickable holder follows the same three steps: assign the field, keep the view,
        // attach a debounced listener that calls its handler.
        view = Utils.findRequiredView(source, R.id.distance_holder, "field 'mDistanceHolder' and method 'onDistanceHolderClicked'");
        target.mDistanceHolder = Utils.castView(view, R.id.distance_holder, "field 'mDistanceHolder'", LinearLayout.class);
        distanceHolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDistanceHolderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.kcal_holder, "field 'mKcalHolder' and method 'onKcalHolderClicked'");
        target.mKcalHolder = Utils.castView(view, R.id.kcal_holder, "field 'mKcalHolder'", LinearLayout.class);
        kcalHolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKcalHolderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_holder, "field 'mSpeedHolder' and method 'onSpeedHolderClicked'");
        target.mSpeedHolder = Utils.castView(view, R.id.speed_holder, "field 'mSpeedHolder'", LinearLayout.class);
        speedHolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpeedHolderClicked();
            }
        });
        // These views only display text, so one combined lookup and cast is enough and they get no
        // listener.
        target.mMainStatValue = Utils.findRequiredViewAsType(source, R.id.main_stat_value, "field 'mMainStatValue'", TextView.class);
        target.mCardioKcalValue = Utils.findRequiredViewAsType(source, R.id.cardio_kcal_value, "field 'mCardioKcalValue'", TextView.class);
        target.mCardioDistanceValue = Utils.findRequiredViewAsType(source, R.id.cardio_distance_value, "field 'mCardioDistanceValue'", TextView.class);
        target.mCardioSpeedValue = Utils.findRequiredViewAsType(source, R.id.cardio_speed_value, "field 'mCardioSpeedValue'", TextView.class);
        target.mCardioDistanceLabel = Utils.findRequiredViewAsType(source, R.id.cardio_distance_label, "field 'mCardioDistanceLabel'", TextView.class);
        target.mCardioSpeedLabel = Utils.findRequiredViewAsType(source, R.id.cardio_speed_label, "field 'mCardioSpeedLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.heart, "field 'mHeart' and method 'onHeartClicked'");
        target.mHeart = Utils.castView(view, R.id.heart, "field 'mHeart'", ImageView.class);
        heartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeartClicked();
            }
        });
        // The note icon is bound without a click listener here; initView sets its listener after
        // binding.
        target.mActivityNote = Utils.findRequiredViewAsType(source, R.id.activity_note, "field 'mActivityNote'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCardioDataView target = this.target;
        // Nulling target right after the check makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainStatHolder = null;
        target.mDistanceHolder = null;
        target.mKcalHolder = null;
        target.mSpeedHolder = null;
        target.mMainStatValue = null;
        target.mCardioKcalValue = null;
        target.mCardioDistanceValue = null;
        target.mCardioSpeedValue = null;
        target.mCardioDistanceLabel = null;
        target.mCardioSpeedLabel = null;
        target.mHeart = null;
        target.mActivityNote = null;

        // Removing the listeners drops the anonymous listeners' references to the target, so the
        // views no longer keep it reachable.
        mainStatHolderView.setOnClickListener(null);
        mainStatHolderView = null;
        distanceHolderView.setOnClickListener(null);
        distanceHolderView = null;
        kcalHolderView.setOnClickListener(null);
        kcalHolderView = null;
        speedHolderView.setOnClickListener(null);
        speedHolderView = null;
        heartView.setOnClickListener(null);
        heartView = null;
    }
}
