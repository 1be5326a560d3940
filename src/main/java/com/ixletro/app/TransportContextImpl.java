/*
 * Holds a backend name, an optional extras array and a priority, and can only be built through the
 * nested Builder because the constructor is private. The Builder's setters reject null for the two
 * required fields as soon as they are called. build() checks again, so a builder whose setters
 * were never called also fails. equals and hashCode use the same three fields, so two contexts
 * with equal names, priorities and array contents match even when their extras arrays are
 * different objects.
 */
package com.ixletro.app;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

/**
 * The value class behind TransportContext.builder(); backend name and priority are required.
 */
final class TransportContextImpl extends TransportContext {
    private final String backendName;
    /**
     * May be null, since setExtras accepts null; Arrays.equals and Arrays.hashCode both handle a
     * null array, and its hash is 0.
     */
    private final byte[] extras;
    private final Priority priority;

    private TransportContextImpl(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any TransportContext, not only this class, so a context from another
        // implementation with the same values compares equal.
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) o;
        // Reads the other side's extras field directly when it is this class and calls getExtras()
        // otherwise; Arrays.equals compares contents, and two null arrays count as equal.
        return backendName.equals(that.getBackendName())
                && Arrays.equals(extras, that instanceof TransportContextImpl ? ((TransportContextImpl) that).extras : that.getExtras())
                && priority.equals(that.getPriority());
    }

    @Override
    public int hashCode() {
        // Folds the three fields in the same order equals checks them, multiplying by 1000003 and
        // XOR-ing in each field's hash, so equal contexts give equal hashes; int overflow simply
        // wraps.
        int h = 1000003 ^ backendName.hashCode();
        h = h * 1000003 ^ Arrays.hashCode(extras);
        return h * 1000003 ^ priority.hashCode();
    }

    static final class Builder extends TransportContext.TransportContextBuilder {
        private String backendName;
        private byte[] extras;
        private Priority priority;

        @Override
        public TransportContext.TransportContextBuilder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        @Override
        public TransportContext.TransportContextBuilder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        @Override
        public TransportContext.TransportContextBuilder setExtras(byte[] extras) {
            // No null check here: extras is optional and a null value stays null.
            this.extras = extras;
            return this;
        }

        @Override
        public TransportContext build() {
            // Collects every missing required name before throwing; with neither setter called,
            // the message reads "Missing required properties: backendName priority".
            String missing = "";
            if (backendName == null) {
                missing += " backendName";
            }
            if (priority == null) {
                missing += " priority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new TransportContextImpl(backendName, extras, priority);
        }
    }
}
