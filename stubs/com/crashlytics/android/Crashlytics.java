package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics (crash reporting, not served here): it keeps the messages logged to it. No network.
 */
public class Crashlytics {
    private static final List<String> MESSAGES = new ArrayList<>();

    public static void log(String message) {
        MESSAGES.add(message);
    }

    public static List<String> getMessages() {
        return MESSAGES;
    }
}
