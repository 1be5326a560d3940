package com.ixletro.app;

/**
 * A page of notifications as the general_notifications use case hands it on.
 */
public class GeneralNotifications extends PageResult<CountResult> {
}
