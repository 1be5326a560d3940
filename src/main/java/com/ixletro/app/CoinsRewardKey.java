package com.ixletro.app;

/**
 * Claims coins for a rewarded task: the task kind is sent as its type, with the coin count.
 */
public class CoinsRewardKey {
    private final RewardTaskType key;
    private final int count;

    public CoinsRewardKey(RewardTaskType key, int count) {
        this.key = key;
        this.count = count;
    }

    public RewardTaskType getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public enum RewardTaskType {
        AdsCoinsSign(1), AdsClick(2), AdsTask(3);

        private final int type;

        RewardTaskType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
