package com.ixletro.app;

/**
 * Narrows Component2 so that ApiService's pool only accepts local components.
 */
public interface LocalComponentSpec extends Component2 {
}
