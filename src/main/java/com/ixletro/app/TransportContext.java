/*
 * Holds a backend name, a Priority and optional extras bytes, with the values supplied by
 * subclasses. New instances come from builder(), which starts a TransportContextImpl.Builder
 * preset to Priority.DEFAULT. withPriority() copies the other two fields into a new instance.
 */
package com.ixletro.app;

import android.util.Base64;

import com.google.android.datatransport.Priority;

public abstract class TransportContext {
   public abstract String getBackendName();

   public abstract Priority getPriority();

   public abstract byte[] getExtras();

   @Override
   public final String toString() {
      // Extras are shown Base64-encoded without line wrapping.
      return String.format("TransportContext(%s, %s, %s)", this.getBackendName(), this.getPriority(),
            this.getExtras() == null ? "" : Base64.encodeToString(this.getExtras(), 2));
   }

   public static TransportContext.TransportContextBuilder builder() {
      // Callers that never set a priority get Priority.DEFAULT.
      return (new TransportContextImpl.Builder()).setPriority(Priority.DEFAULT);
   }

   public TransportContext withPriority(Priority priority) {
      // Returns a new object and leaves this one unchanged.
      return builder().setBackendName(this.getBackendName()).setPriority(priority).setExtras(this.getExtras()).build();
   }

   public abstract static class TransportContextBuilder {
      public abstract TransportContext.TransportContextBuilder setBackendName(String backendName);

      public abstract TransportContext.TransportContextBuilder setPriority(Priority priority);

      public abstract TransportContext.TransportContextBuilder setExtras(byte[] extras);

      public abstract TransportContext build();
   }
}
