/*
 * Dagger-style factory that hands out the Executor from ExecutorModule through one shared factory
 * instance.
 */
package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements Factory {
  @Override
  public Object get() {
    return provide();
  }

  public Executor provide() {
    return provideExecutor();
  }

  public static ExecutorProvider instance() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor provideExecutor() {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(ExecutorModule.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialized on the first instance() call, so the singleton is created
   * lazily and only once, under the JVM's class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final ExecutorProvider INSTANCE = new ExecutorProvider();
  }
}
