/*
 * Executor that UseCase wraps with Schedulers.from to subscribe and unsubscribe its calls.
 */
package com.ixletro.app;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
