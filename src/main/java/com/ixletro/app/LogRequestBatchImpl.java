/*
 * Holds a batch's log requests. The constructor rejects null, and equals, hashCode and toString
 * are all derived from that one list.
 */
package com.ixletro.app;

import java.util.List;

/**
 * The value class behind LogRequestBatch.create: the batch's log requests, in order.
 */
final class LogRequestBatchImpl extends LogRequestBatch {
    private final List<LogEvent> logRequests;

    LogRequestBatchImpl(List<LogEvent> logRequests) {
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    @Override
    public List<LogEvent> getLogRequest() {
        return logRequests;
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any LogRequestBatch whose getLogRequest list is equal, so a different
        // implementation holding the same list also compares equal.
        return o == this || o instanceof LogRequestBatch && logRequests.equals(((LogRequestBatch) o).getLogRequest());
    }

    @Override
    public int hashCode() {
        // XORs the list's hash with 1000003, so equal lists give equal hashes, which keeps
        // hashCode consistent with equals.
        return 1000003 ^ logRequests.hashCode();
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + logRequests + "}";
    }
}
