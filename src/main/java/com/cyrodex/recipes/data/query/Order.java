/*
 * Two fixed sort directions; Gson writes DESC as {"order":"desc"} and skips the static fields.
 */
package com.cyrodex.recipes.data.query;

public final class Order {
    public static Order DESC = new Order("desc");
    public static Order ASC = new Order("asc");

    private String order = null;
    private Order(String order){
        this.order = order;
    }
}
