/*
 * Holds one plan as Gson fills it from the plan list: the server's id and name, three BigDecimal
 * prices kept exact, and a mutable check flag.
 */
package com.calbevik.common.newviputil.model;

import java.math.BigDecimal;

/**
 * A VIP plan: its price (WeChat), its discounted price (Alipay, and the retention offer) and its
 * original price.
 */
public class NewVipItemData {
    private String id;
    private String name;
    private BigDecimal price;
    private BigDecimal discountPrice;
    private BigDecimal originalPrice;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        // Leaves check out, so a plan prints the same whether or not it is marked.
        return "NewVipItemData{id='" + id + "', name='" + name + "', price=" + price
                + ", discountPrice=" + discountPrice + ", originalPrice=" + originalPrice + '}';
    }
}
