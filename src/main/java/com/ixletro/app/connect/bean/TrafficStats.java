/*
 * Mutable holder of tx and rx figures, each split into a rate and a running total. It computes
 * nothing; callers fill it through the setters.
 */
package com.ixletro.app.connect.bean;

/**
 * Every field defaults to 0 until set, so a fresh instance reads as no traffic in either
 * direction.
 */
public class TrafficStats {
    private long txRate;
    private long txTotal;
    private long rxRate;
    private long rxTotal;

    public long getTxRate() {
        return txRate;
    }

    public void setTxRate(long txRate) {
        this.txRate = txRate;
    }

    public long getTxTotal() {
        return txTotal;
    }

    public void setTxTotal(long txTotal) {
        this.txTotal = txTotal;
    }

    public long getRxRate() {
        return rxRate;
    }

    public void setRxRate(long rxRate) {
        this.rxRate = rxRate;
    }

    public long getRxTotal() {
        return rxTotal;
    }

    public void setRxTotal(long rxTotal) {
        this.rxTotal = rxTotal;
    }
}
