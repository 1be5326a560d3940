/*
 * Plan record parsed from JSON: id, name, image path, a coin figure, an exchanged count, a
 * creation date, rule text and a description. img_path, create_date and exchange_rules map to
 * fields through @JSONField; every other field binds by its own name.
 */
package com.ixletro.app.data.entity.user;

import com.alibaba.fastjson.annotation.JSONField;

public class CoinsVipPlanEntity {
    private int id;
    private String name;
    @JSONField(name = "img_path")
    private String imagePath;
    /**
     * coins and exchanged are primitive ints, so absent keys become 0, which looks the same as an
     * explicit 0.
     */
    private int coins;
    private int exchanged;
    /**
     * createDate stays the String that was sent; no date parsing happens here.
     */
    @JSONField(name = "create_date")
    private String createDate;
    /**
     * exchangeRules and description are free text, stored and returned unchanged.
     */
    @JSONField(name = "exchange_rules")
    private String exchangeRules;
    private String description;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getCoins() {
        return coins;
    }

    public void setExchanged(int exchanged) {
        this.exchanged = exchanged;
    }

    public int getExchanged() {
        return exchanged;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExchangeRules() {
        return exchangeRules;
    }

    public void setExchangeRules(String exchangeRules) {
        this.exchangeRules = exchangeRules;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
