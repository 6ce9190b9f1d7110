package velrato.android.common.structure.domain.model.club;

import javax.inject.Inject;

import velrato.android.common.CommonApp;

/**
 * What the user's club has switched on in the app, as the club's settings sync stores it ("primary_club.<name>").
 */
public class ClubFeatures {

    @Inject
    public ClubFeatures() {
    }

    public boolean isChallengesEnabled() {
        return CommonApp.prefs.getBoolean("primary_club.challenges", false);
    }
}
