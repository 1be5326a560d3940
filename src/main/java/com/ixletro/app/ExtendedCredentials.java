package com.ixletro.app;

import java.util.Set;

/**
 * A backend that also names the payload encodings it accepts.
 */
public interface ExtendedCredentials extends Credentials {
    Set<Priority> getTags();
}
