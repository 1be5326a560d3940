/*
 * Combines Marker and AppInfoContract into one type, adding no members.
 */
package com.ixletro.app;

public interface GeneralContract extends Marker, AppInfoContract {
}
