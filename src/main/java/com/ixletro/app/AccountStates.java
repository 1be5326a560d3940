/*
 * Holds the UserType enum with its four states: Error, None, Guest and User.
 */
package com.ixletro.app;

public class AccountStates {
    public interface Status {
        enum UserType {
            Error,
            None,
            Guest,
            User,
        }
    }
}
