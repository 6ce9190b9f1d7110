/*
 * Rx action run with an ignored value: it dismisses the presenter's dialog, stores steps as the
 * first selected metric in the user settings and opens the progress tracker.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter;

import velrato.android.common.CommonApp;

import rx.functions.Action1;

public final class StepsMetricAction implements Action1<Object> {

  private final SettingsPresenter presenter;

  public StepsMetricAction(SettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void call(Object o) {
    presenter.dialog.dismiss();
    // The metric is written before navigating, so the tracker opens with steps selected.
    CommonApp.userSettings.putString("usersettings.selected_metric_1", "steps");
    presenter.navigator.openProgressTracker(false, false);
  }
}
