/*
 * Supplies empty User objects. newUser is static, so an instance exists only for injection sites.
 */
package velrato.android.common.structure.domain.model.user;

import javax.inject.Inject;

/**
 * Makes the user objects that profile updates send.
 */
public class UserMapper {

    @Inject
    public UserMapper() {
    }

    /** A user with no field set yet. */
    public static User newUser() {
        return new User();
    }
}
