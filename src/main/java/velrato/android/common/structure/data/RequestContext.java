/*
 * Gives a request the preferences where it reads and stores the user's values.
 */
package velrato.android.common.structure.data;

import velrato.android.common.AppPreferences;

/**
 * Where a request keeps what it learns, e.g. the credentials of a granted sign-in.
 */
public interface RequestContext {
    AppPreferences getPreferences();
}
