package com.ixletro.app;

/**
 * Device details a ChannelConfig carries for the Android client type.
 */
public abstract class AndroidClientInfo {
}
