/*
 * Plain holder for a product's EAN, name and URL, with read-only getters and no setters.
 */
package com.cyrodex.recipes.scanner;

public class Product {
    private String ean;
    private String name;
    private String url;

    public String getEan() {
        return ean;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
