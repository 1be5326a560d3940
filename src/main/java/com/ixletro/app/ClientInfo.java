package com.ixletro.app;

/**
 * Quality-of-service tier of a log request (LogEvent.getClientInfo).
 */
public enum ClientInfo {
    DEFAULT
}
