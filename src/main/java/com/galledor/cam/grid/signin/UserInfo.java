package com.galledor.cam.grid.signin;

/**
 * Holds five user strings. toString prints each one in a user{...} form, with snake-case labels
 * such as first_name for firstName and user_id for userId.
 */
final class UserInfo {
    String email;
    String firstName;
    String lastName;
    String twitter;
    String userId;

    @Override
    public String toString() {
        return "user{" +
                "email='" + email + '\'' +
                ", first_name='" + firstName + '\'' +
                ", last_name='" + lastName + '\'' +
                ", twitter='" + twitter + '\'' +
                ", user_id='" + userId + '\'' +
                '}';
    }
}
