/*
 * Immutable RetryResponse holding a single wait time before the next request, with value equality
 * based on that time.
 */
package com.ixletro.app;

final class LogResponse extends RetryResponse {

    private final long nextRequestWaitMillis;

    LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public String toString() {
        return "LogResponse{" +
                "nextRequestWaitMillis=" + nextRequestWaitMillis +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof RetryResponse) {
            RetryResponse that = (RetryResponse) o;
            return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003, then folds the upper 32 bits into the lower ones and keeps the
        // low 32 bits. A wait of 5 ms gives 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
        return h;
    }

}
