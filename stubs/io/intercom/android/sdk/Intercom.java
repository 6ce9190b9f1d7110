package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.Registration;

/**
 * Stand-in for the Intercom SDK's client (its chat service can't be reached here, nor is the SDK served): it keeps
 * the user registered with it and forgets them on logout. No network.
 */
public class Intercom {
    private static final Intercom CLIENT = new Intercom();

    private Registration registration;

    public static Intercom client() {
        return CLIENT;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void logout() {
        registration = null;
    }

    /** The user registered now, or null. */
    public Registration getRegistration() {
        return registration;
    }
}
