/*
 * The calls the presenter makes to fill the settings screen: one setter per row that takes display
 * text, and two status calls that also enable or disable sending.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view;

/**
 * The NeoHealth One's settings screen, as its presenter fills it.
 */
public interface SettingsView {
    void setDeviceName(String name);

    void setStepsTarget(String stepsTarget);

    void setUnitLabel(String label);

    void setUserName(String name);

    void setBirthday(String birthday);

    void showSetupIncomplete();

    void showDeviceReady();
}
