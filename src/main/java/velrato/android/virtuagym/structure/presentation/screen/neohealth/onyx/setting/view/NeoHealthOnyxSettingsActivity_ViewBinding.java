/*
 * ButterKnife view binding for NeoHealthOnyxSettingsActivity. The constructor looks up each
 * required view in source and assigns it to the activity's fields. It also attaches debounced
 * click listeners to the four setting rows and the measure button, and these call the activity's
 * click handlers. Those five clickable views are kept in fields so unbind can later null the
 * activity's view references and detach their listeners; unbind may run only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import velrato.android.virtuagym.pro.coachcarleigh.R;

public class NeoHealthOnyxSettingsActivity_ViewBinding implements Unbinder {
  private NeoHealthOnyxSettingsActivity target;

  /**
   * Clickable views kept only so unbind can remove their click listeners; each is set once in the
   * constructor.
   */
  private View view2131296726;

  private View view2131296721;

  private View view2131296730;

  private View view2131296718;

  private View view2131296709;

  /**
   * Each findRequiredView call throws if the id is missing from the layout, naming the field or
   * method in the message, so a layout change fails at bind time rather than as a null later.
   */
  @UiThread
  public NeoHealthOnyxSettingsActivity_ViewBinding(final NeoHealthOnyxSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, io.intercom.android.sdk.R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.device_setting_header, "field 'mHeader'", TextView.class);
    // The gender row is both a field and a click source, so it is fetched once as a plain View. It
    // is stored in the field, remembered for unbind, then given a listener that forwards to
    // onDeviceSettingsGenderClicked; the birthday, height and activity level rows below follow the
    // same steps.
    view = Utils.findRequiredView(source, R.id.device_setting_gender_container, "field 'mGenderContainer' and method 'onDeviceSettingsGenderClicked'");
    target.mGenderContainer = view;
    view2131296726 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, which filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceSettingsGenderClicked();
      }
    });
    target.mGenderLabel = Utils.findRequiredViewAsType(source, R.id.device_setting_gender_label, "field 'mGenderLabel'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.device_setting_gender, "field 'mGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_setting_birthday_container, "field 'mBirthdayContainer' and method 'onDeviceSettingsBirthDayClicked'");
    target.mBirthdayContainer = view;
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceSettingsBirthDayClicked();
      }
    });
    target.mBirthdayLabel = Utils.findRequiredViewAsType(source, R.id.device_setting_birthday_label, "field 'mBirthdayLabel'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.device_setting_birthday, "field 'mBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_setting_height_container, "field 'mHeightContainer' and method 'onDeviceSettingsHeightClicked'");
    target.mHeightContainer = view;
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceSettingsHeightClicked();
      }
    });
    target.mHeightLabel = Utils.findRequiredViewAsType(source, R.id.device_setting_height_label, "field 'mHeightLabel'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.device_setting_height, "field 'mHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_setting_activity_level_container, "field 'mLevelContainer' and method 'onDeviceSettingsActivityLevelClicked'");
    target.mLevelContainer = view;
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceSettingsActivityLevelClicked();
      }
    });
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.device_setting_activity_level, "field 'mLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_measure_now, "field 'mMeasureNow' and method 'onMeasureNowClicked'");
    // The measure button's field needs the Button type, so the found View is cast with castView,
    // which fails with the field name in its message if the view is not a Button.
    target.mMeasureNow = Utils.castView(view, R.id.device_measure_now, "field 'mMeasureNow'", Button.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeasureNowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call throw instead of touching the views again.
    NeoHealthOnyxSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImage = null;
    target.mHeader = null;
    target.mGenderContainer = null;
    target.mGenderLabel = null;
    target.mGender = null;
    target.mBirthdayContainer = null;
    target.mBirthdayLabel = null;
    target.mBirthday = null;
    target.mHeightContainer = null;
    target.mHeightLabel = null;
    target.mHeight = null;
    target.mLevelContainer = null;
    target.mLevel = null;
    target.mMeasureNow = null;

    // Listeners are removed from the remembered views so that they no longer reach the activity
    // after unbind.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
