/*
 * Plain fields for one coins plan, with getters and setters and no checks. CoinsVipPlanMapper
 * reads them one by one into the screen model, so renaming a getter here breaks that mapping.
 */
package com.ixletro.app;

/**
 * A VIP plan bought with coins, as CoinsVipPlanMapper2 maps it.
 */
public class CoinsVipPlan2 {
    /**
     * CoinsVipPlanMapper copies this into the screen model's vipDays. An exchange sends that value
     * back as the plan, so it has to keep identifying the plan.
     */
    private int id;
    private String name;
    /**
     * Copied into the screen model's subtitle by CoinsVipPlanMapper.
     */
    private String imagePath;
    private int coins;
    /**
     * Copied into originalPrice by CoinsVipPlanMapper.
     */
    private int exchanged;
    private String createDate;
    private String description;
    /**
     * Copied into actionUrl by CoinsVipPlanMapper.
     */
    private String exchangeRules;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getExchanged() {
        return exchanged;
    }

    public void setExchanged(int exchanged) {
        this.exchanged = exchanged;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExchangeRules() {
        return exchangeRules;
    }

    public void setExchangeRules(String exchangeRules) {
        this.exchangeRules = exchangeRules;
    }
}
