package io.intercom.android.sdk;

/**
 * Stand-in for the Intercom SDK's user attributes (see Intercom): the email and name it was built with.
 */
public class UserAttributes {
    private final String email;
    private final String name;

    private UserAttributes(Builder builder) {
        email = builder.email;
        name = builder.name;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private String email;
        private String name;

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
