/*
 * Joins Marker with UserContract2 and declares no members of its own.
 */
package com.ixletro.app;

public interface UserContract extends Marker, UserContract2 {
}
