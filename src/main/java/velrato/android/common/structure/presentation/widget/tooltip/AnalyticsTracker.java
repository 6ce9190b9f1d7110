package velrato.android.common.structure.presentation.widget.tooltip;

import javax.inject.Inject;

import velrato.android.common.CommonApp;

/**
 * Notes that the user has used a feature, so the tooltip under the same key, which explains it, isn't shown again.
 */
public class AnalyticsTracker {

    @Inject
    public AnalyticsTracker() {
    }

    public void track(String key) {
        CommonApp.prefs.setBoolean("tooltip." + key, true);
    }
}
