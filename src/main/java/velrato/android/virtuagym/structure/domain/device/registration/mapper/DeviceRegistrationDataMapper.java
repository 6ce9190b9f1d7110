/*
 * Sends the stored push token to the backend and saves the guid it returns in the preferences. The
 * call runs on the io scheduler and updateRegistration returns at once. On success the guid is
 * stored; on failure the error is only logged, so the next call tries again.
 */
package velrato.android.virtuagym.structure.domain.device.registration.mapper;

import android.text.TextUtils;

import rx.schedulers.Schedulers;
import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.structure.domain.api.device.registration.api.DeviceRegistrationApi;
import velrato.android.virtuagym.structure.domain.model.device.registration.DeviceRegistration;

/**
 * Keeps this install's push registration (stored under "device.registration_id" and "device.registration_guid")
 * known to the backend.
 */
public final class DeviceRegistrationDataMapper {
    private static final String REGISTRATION_ID = "device.registration_id";
    private static final String REGISTRATION_GUID = "device.registration_guid";

    private DeviceRegistrationDataMapper() {
    }

    /** Registers a stored push token that the backend doesn't know yet, once a user is signed in. */
    public static void updateRegistration() {
        final AppPreferences prefs = CommonApp.prefs;
        String registrationId = prefs.getString(REGISTRATION_ID, "");
        // Returns early when signed out, when there is no token, or once any guid is stored.
        // optString stores "" when the response lacks the field, and that still counts as stored.
        if (!prefs.isLoggedIn() || TextUtils.isEmpty(registrationId) || prefs.contains(REGISTRATION_GUID)) {
            return;
        }
        new DeviceRegistrationApi().register(new DeviceRegistration(registrationId, null))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> prefs.putString(REGISTRATION_GUID,
                        response.getResult().optString("device_registration_guid")), Logger::logException);
    }
}
