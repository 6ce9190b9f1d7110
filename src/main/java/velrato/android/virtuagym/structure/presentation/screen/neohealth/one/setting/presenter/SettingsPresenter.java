/*
 * Fills a SettingsView from static getters on NeoHealthDevice, UserDetails and Virtuagym and
 * decides whether the setup is complete. Its collaborators are public fields, so the action
 * classes in this package reach the dialog, syncer, navigator, context and string resolver
 * directly. The view is not injected and must be assigned before any show or check method runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import android.content.Context;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.repository.DataRepository;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.NeoHealthDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.event.NeoHealthEvents;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.SettingsSyncer;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.SettingsView;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * View presenter for a NeoHealth device.
 */
public final class SettingsPresenter {

  @Inject public Context context;
  /**
   * Must be set by the caller before any method here is used; every show method writes to it.
   */
  public SettingsView view;

  @Inject public NeoHealthEvents neoHealthEvents;

  @Inject public NeoHealthOne device;

  @Inject public DataRepository preferences;

  @Inject public DateFormatter progressFormatter;

  @Inject public SettingsSyncer syncer;

  @Inject public ResourceRetriever stringResolver;

  @Inject public AccentColor accentColor;

  @Inject public NeoHealthDialog dialog;

  @Inject public ActivityNavigator navigator;

  @Inject public SettingsPresenter() {
  }

  /**
   * A composite of this presenter's own, separate from the syncer's subscriptions.
   */
  public CompositeSubscription subscriptions = new CompositeSubscription();

  public void showDeviceName() {
    view.setDeviceName(NeoHealthDevice.getName());
  }

  public void showStepsTarget() {
    // A target of zero or below counts as unset and is shown as "-"; a target of 8000 is passed as
    // the argument to the steps string resource.
    final int STEPS_DEFAULT_VALUE = 0;
    int userTarget = NeoHealthDevice.getStepsTarget();
    String target =
        userTarget > STEPS_DEFAULT_VALUE ? stringResolver.getString(R.string.steps, userTarget)
            : "-";
    view.setStepsTarget(target);
  }

  public void showUnitLabel() {
    // The label text comes from the name resource of the user's current gender.
    String label = stringResolver.getString(UserDetails.getGender().getNameResId());
    view.setUnitLabel(label);
  }

  public void showUserName() {
    view.setUserName(Virtuagym.getUserName());
  }

  public void showBirthday() {
    Timestamp timeStamp = UserDetails.getBirthday();
    // Formats the birthday with the hyphenated pattern in the current configuration locale and
    // appends the age in parentheses, giving "<date> (34)" for an age of 34.
    String text = String.format("%s (%s)",
        DateFormatter.formatDateWithLocale(DateFormatter.DateFormatPattern._1_01_1970_HYPHENATED, timeStamp,
            context.getResources().getConfiguration().locale),
        UserDetails.getAge());
    view.setBirthday(text);
  }

  /** Validates whether all required values to send sync packet are set. */
  public void checkReadyToSync() {
    // A device still carrying its default name counts as unnamed.
    boolean hasDeviceName =
        !NeoHealthDevice.getName().equals(NeoHealthDevice.getDefaultName());
    boolean hasStepsTarget = NeoHealthDevice.getStepsTarget() > 0;
    // Age and height must be positive; for example a height of 0 makes the setup incomplete even
    // when name and steps target are set.
    boolean hasAge = UserDetails.getAge() > 0;
    boolean hasHeight = UserDetails.getHeight() > 0;

    boolean isReadyToSync =
        hasDeviceName && hasStepsTarget && hasAge && hasHeight;

    if (isReadyToSync) {
      showDeviceReady();
    } else {
      showSetupIncomplete();
    }
  }

  public void showSetupIncomplete() {
    view.showSetupIncomplete();
  }

  /**
   * Package-private so the actions in this package, such as the out-of-range handler, can show the
   * ready state.
   */
  void showDeviceReady() {
    view.showDeviceReady();
  }
}
