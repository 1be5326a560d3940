/*
 * Dagger factory for TaskMapper; the shared factory returns a new mapper on each get call.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TaskMapperFactory implements Factory {
  private static final TaskMapperFactory INSTANCE = new TaskMapperFactory();

  @Override
  public Object get() {
    // Builds a new instance every time; nothing is cached.
    return newInstance();
  }

  public TaskMapper newInstance() {
    return new TaskMapper();
  }

  public static Factory<TaskMapper> create() {
    return INSTANCE;
  }
}
