/*
 * Registers the logged-in user with Intercom, using the user id and email from preferences. The
 * full name is added only when both the first and the last name are present. Only users with a
 * non-empty employee clubs preference are registered.
 */
package velrato.android.virtuagym.structure.intercom;

import android.text.TextUtils;

import velrato.android.common.Common;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class IntercomIdentifier {

    @Inject
    public IntercomIdentifier() {
    }

    public static void identifyUser() {
        // Returns without contacting Intercom when logged out, or when profile.employee_clubs is
        // missing or empty.
        if (!Common.prefs.isLoggedIn() || TextUtils.isEmpty(
                Common.prefs.getString("profile.employee_clubs", "")
        )) {
            return;
        }
        Registration registration =
                Registration.create().withUserId("" + Common.prefs.getUserId());
        UserAttributes.Builder builder = new UserAttributes.Builder();
        UserAttributes.Builder userAttributesBuilder = builder.withEmail(
                Common.prefs
                        .getEmail());
        String firstName = Common.prefs.getString("profile.firstname");
        String lastName = Common.prefs.getString("profile.lastname");
        // The name is set only when both parts are non-null and not blank, so a whitespace-only
        // last name means no name is sent, rather than a partial one.
        if (firstName != null && !StringsKt.isBlank(firstName)
                && lastName != null && !StringsKt.isBlank(lastName)) {
            userAttributesBuilder.withName(firstName + " " + lastName);
        }
        UserAttributes userAttributes = userAttributesBuilder.build();
        Registration identifiedRegistration = registration.withUserAttributes(userAttributes);
        Intercom.client().registerIdentifiedUser(identifiedRegistration);
    }
}
