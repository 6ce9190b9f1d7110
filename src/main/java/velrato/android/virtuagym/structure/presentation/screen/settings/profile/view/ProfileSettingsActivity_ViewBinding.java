/*
 * Wires a ProfileSettingsActivity to its inflated layout. The constructor looks up each view by id
 * in the source view and stores the toolbar, headers, value texts, holders and dividers in the
 * activity's fields. It also attaches click listeners that forward taps on eight holder rows to
 * the activity's handler methods. The eight clicked views are kept in this object's own fields,
 * because unbind needs them to remove the listeners after the activity's fields are cleared.
 * unbind may run only once: it nulls the target first, so a second call throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as gone.
   */
  private ProfileSettingsActivity target;

  /**
   * Each *HolderView field keeps a clicked view, even for rows that have no activity field
   * (birthday, name, username, gender), so unbind can detach its listener.
   */
  private View heightHolderView;

  private View weightHolderView;

  private View distanceUnitHolderView;

  private View weightUnitHolderView;

  private View birthdayHolderView;

  private View nameHolderView;

  private View usernameHolderView;

  private View genderHolderView;

  /**
   * Every lookup here is required: the source view must contain each id, or Utils throws
   * IllegalStateException naming the field or method taken from the description string.
   */
  @UiThread
  public ProfileSettingsActivity_ViewBinding(final ProfileSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the widget class, so a layout with another widget type
    // under this id fails here rather than at first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mPersonalHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_personal, "field 'mPersonalHeader'", TextView.class);
    target.mUsernameValue = Utils.findRequiredViewAsType(source, R.id.username_value, "field 'mUsernameValue'", TextView.class);
    target.mNameValue = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'mNameValue'", TextView.class);
    target.mBirthdayValue = Utils.findRequiredViewAsType(source, R.id.birthday_value, "field 'mBirthdayValue'", TextView.class);
    target.mGenderValue = Utils.findRequiredViewAsType(source, R.id.gender_value, "field 'mGenderValue'", TextView.class);
    target.mHeightValue = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'mHeightValue'", TextView.class);
    target.mWeightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'mWeightValue'", TextView.class);
    // One lookup serves both the mHeightHolder field and the click handler, which is why the
    // description names both; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.height_holder, "field 'mHeightHolder' and method 'onClickedHeight'");
    target.mHeightHolder = Utils.castView(view, R.id.height_holder, "field 'mHeightHolder'", LinearLayout.class);
    heightHolderView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself,
    // so a quick double tap calls onClickedHeight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_holder, "field 'mWeightHolder' and method 'onWeightHeight'");
    target.mWeightHolder = Utils.castView(view, R.id.weight_holder, "field 'mWeightHolder'", LinearLayout.class);
    weightHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeightHeight();
      }
    });
    target.mHeightDivider = Utils.findRequiredViewAsType(source, R.id.height_divider, "field 'mHeightDivider'", LinearLayout.class);
    target.mWeightDivider = Utils.findRequiredViewAsType(source, R.id.weight_divider, "field 'mWeightDivider'", LinearLayout.class);
    target.mUnitsHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_units, "field 'mUnitsHeader'", TextView.class);
    target.mWeightUnitValue = Utils.findRequiredViewAsType(source, R.id.weight_unit_value, "field 'mWeightUnitValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.distance_unit_holder, "field 'mDistanceUnitHolder' and method 'onDistanceUnitHolderClicked'");
    target.mDistanceUnitHolder = Utils.castView(view, R.id.distance_unit_holder, "field 'mDistanceUnitHolder'", LinearLayout.class);
    distanceUnitHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the personal rows, the unit rows pass the clicked view on to their handler.
        target.onDistanceUnitHolderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_unit_holder, "field 'mWeightUnitHolder' and method 'onWeightUnitHolderClicked'");
    target.mWeightUnitHolder = Utils.castView(view, R.id.weight_unit_holder, "field 'mWeightUnitHolder'", LinearLayout.class);
    weightUnitHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeightUnitHolderClicked(v);
      }
    });
    target.mDistanceUnitValue = Utils.findRequiredViewAsType(source, R.id.distance_unit_value, "field 'mDistanceUnitValue'", TextView.class);
    target.mWeightDistanceDivider = Utils.findRequiredViewAsType(source, R.id.weight_distance_divider, "field 'mWeightDistanceDivider'", LinearLayout.class);
    // The birthday, name, username and gender rows are bound only for clicks, so their view lives
    // solely in this object's field.
    view = Utils.findRequiredView(source, R.id.birthday_holder, "method 'onClickedBirthday'");
    birthdayHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_holder, "method 'onClickedName'");
    nameHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedName();
      }
    });
    view = Utils.findRequiredView(source, R.id.username_holder, "method 'onClickedUsername'");
    usernameHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedUsername();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_holder, "method 'onClickedGender'");
    genderHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedGender();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes any later call fail at the check above.
    this.target = null;

    // Nulling the activity's fields releases its references to the bound views, so later use of
    // them fails with NullPointerException.
    target.mToolbar = null;
    target.mPersonalHeader = null;
    target.mUsernameValue = null;
    target.mNameValue = null;
    target.mBirthdayValue = null;
    target.mGenderValue = null;
    target.mHeightValue = null;
    target.mWeightValue = null;
    target.mHeightHolder = null;
    target.mWeightHolder = null;
    target.mHeightDivider = null;
    target.mWeightDivider = null;
    target.mUnitsHeader = null;
    target.mWeightUnitValue = null;
    target.mDistanceUnitHolder = null;
    target.mWeightUnitHolder = null;
    target.mDistanceUnitValue = null;
    target.mWeightDistanceDivider = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; the holder field is nulled afterwards.
    heightHolderView.setOnClickListener(null);
    heightHolderView = null;
    weightHolderView.setOnClickListener(null);
    weightHolderView = null;
    distanceUnitHolderView.setOnClickListener(null);
    distanceUnitHolderView = null;
    weightUnitHolderView.setOnClickListener(null);
    weightUnitHolderView = null;
    birthdayHolderView.setOnClickListener(null);
    birthdayHolderView = null;
    nameHolderView.setOnClickListener(null);
    nameHolderView = null;
    usernameHolderView.setOnClickListener(null);
    usernameHolderView = null;
    genderHolderView.setOnClickListener(null);
    genderHolderView = null;
  }
}
