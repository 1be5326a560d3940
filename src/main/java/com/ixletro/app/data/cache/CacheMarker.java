/*
 * Empty interface with no members, so implementing it adds no methods or state.
 */
package com.ixletro.app.data.cache;

public interface CacheMarker {
}
