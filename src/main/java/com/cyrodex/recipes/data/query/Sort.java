/*
 * One sort entry pairing a field name with its Order direction.
 */
package com.cyrodex.recipes.data.query;

public class Sort {
    String name = null;
    Order order = null;

    public Sort(String name, Order order){
        this.name = name;
        this.order = order;
    }
}
