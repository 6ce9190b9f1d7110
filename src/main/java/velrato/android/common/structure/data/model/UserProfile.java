/*
 * Reads the signed-in user's id and unit choice from the shared CommonApp.prefs on each call, so
 * an instance holds no state and needs no setup.
 */
package velrato.android.common.structure.data.model;

import javax.inject.Inject;

import velrato.android.common.CommonApp;

/**
 * The signed-in user as a wristband knows them: their id, and whether distances are shown in metric units.
 */
public class UserProfile {

    @Inject
    public UserProfile() {
    }

    public long getUserId() {
        return CommonApp.prefs.getUserId();
    }

    public boolean isMetric() {
        return CommonApp.prefs.isMetric();
    }
}
