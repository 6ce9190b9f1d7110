/*
 * A card section that inflates widget_activity_meta_data_strength, binds its children with
 * ButterKnife, injects its dependencies and wires click listeners to
 * ActivityStrengthDataPresenter. Data flows one way: the presenter writes into this view through
 * package-private setters and public fields, and the view forwards clicks back to the presenter.
 * refresh re-runs the presenter's update methods, and subscribe connects ActivityEventBus streams
 * for the live set value and the selected set index. Both constructors run init, so inflation,
 * binding and injection are done before any other method is called.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import rx.functions.Action1;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.widget.tooltip.placement.TooltipPlacement;
import velrato.android.library.base.ui.R;
import velrato.android.ui.activity.injection.ActivityInjector;
import velrato.android.ui.activity.playlist.ActivityEventBus;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.UnitTextView;

import java.util.ArrayList;

/**
 * Strength part of the workout data card.
 * Displays the main set unit, and all sets of the activity.
 *
 */
public class ActivityStrengthDataView extends RelativeLayout {

    /**
     * Injected in init; the listeners read its fields at click time, so they always use the
     * presenter's current state.
     */
    @Inject
    public ActivityStrengthDataPresenter presenter;

    @Inject
    public AccentColor accentColor;
    @Inject
    public ActivityNavigator noteNavigator;

    @BindView(R.id.main_stat_holder)
    public View mMainSet;
    @BindView(R.id.main_stat_title)
    TextView mMainSetTitle;
    @BindView(R.id.main_stat_value)
    UnitTextView mMainSetValue;
    @BindView(R.id.sets_container)
    LinearLayout mSetsContainer;
    @BindView(R.id.sets)
    public StrengthSetContainerView mStrengthSets;
    @BindView(R.id.activity_note)
    ImageView mActivityNote;

    public ActivityStrengthDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityStrengthDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // attachToRoot true adds the layout's children under this RelativeLayout. ButterKnife.bind
        // must come after this, because it finds the bound ids among those children.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_meta_data_strength, this, true);
        ButterKnife.bind(this);

        // Injection runs after binding and before the listeners are set, so presenter exists when
        // any click fires.
        ActivityInjector.getComponent(this).inject(this);

        mMainSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main set tile opens the editor on the set it shows.
                presenter.openSetEditor(presenter.setIndex);
            }
        });

        // The list's index goes straight to openSetEditor and leaves presenter.setIndex unchanged.
        mStrengthSets.setOnSetClickedListener(new StrengthSetContainerView.OnSetClickedListener() {
            @Override
            public void onSetClicked(int index) {
                presenter.openSetEditor(index);
            }
        });

        mActivityNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityInfo activity = presenter.activity;
                boolean isTracked = presenter.isTracked;
                boolean isShared = presenter.isShared;
                // The navigator is reached through presenter.view, so the presenter's view must be
                // set before the note is tapped.
                presenter.view.noteNavigator.openActivityNote(activity, isTracked, isShared);
            }
        });
    }

    /** Shows the presenter's activity again, e.g. after an edit. */
    public final void refresh() {
        // Each call reads the presenter's current fields, so changes to the activity or flags
        // appear on screen only after this runs.
        presenter.updateMainSet();
        presenter.updateSetsVisibility();
        presenter.updateMainSetState();
        presenter.updateNoteIcon();
    }

    void setMainSetTitleText(String title) {
        mMainSetTitle.setText(title);
    }

    /**
     * Also driven by set-value events in subscribe. That path changes only the display and not the
     * model, so the next updateMainSet shows the model's amount again.
     */
    void setMainSetValue(int value) {
        mMainSetValue.setAmount(value);
    }

    void setMainSetUnit(String unitString) {
        mMainSetValue.setUnit(unitString);
    }

    public final void tintActivityNote() {
        mActivityNote.setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_IN);
    }

    static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public ArrayList<Tooltip> getTooltips() {
        ArrayList<Tooltip> list = new ArrayList<>();
        // The tooltip key is the same string that openSetEditor sends to analytics. The tooltip is
        // anchored above the set list.
        list.add(new Tooltip("activity_player_sets", getResources().getString(R.string.tooltip_activity_player_sets), mStrengthSets, TooltipPlacement.Position.TOP, true));
        return list;
    }

    public final void subscribe() {
        final ActivityStrengthDataPresenter dataPresenter = presenter;
        // Each call adds two more subscriptions, so calling subscribe twice makes every event be
        // handled twice.
        dataPresenter.subscriptions.add(
                ActivityEventBus.subscribeToSetValue(new Action1<Integer>() {
                    @Override
                    public final void call(Integer amount) {
                        dataPresenter.view.setMainSetValue(amount);
                    }
                })
        );
        dataPresenter.subscriptions.add(
                ActivityEventBus.subscribeToSetIndex(new Action1<Integer>() {
                    @Override
                    public final void call(Integer setIndex) {
                        // The index is stored before updateMainSet so the title, value and unit
                        // all describe the new set; selectSet then highlights the same set in the
                        // list.
                        dataPresenter.setIndex = setIndex;
                        dataPresenter.updateMainSet();
                        dataPresenter.view.mStrengthSets.selectSet(setIndex.intValue());
                    }
                })
        );
    }
}
