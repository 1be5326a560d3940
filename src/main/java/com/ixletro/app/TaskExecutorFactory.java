/*
 * A Dagger factory with one shared static instance; each get or newInstance call builds a new
 * TaskExecutor.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TaskExecutorFactory implements Factory<TaskExecutor> {
  private static final TaskExecutorFactory INSTANCE = new TaskExecutorFactory();

  @Override
  public TaskExecutor get() {
    return newInstance();
  }

  public TaskExecutor newInstance() {
    return new TaskExecutor();
  }

  public static Factory<TaskExecutor> create() {
    return INSTANCE;
  }
}
