/*
 * Wrapper whose only content is one Product, exposed through a getter.
 */
package com.cyrodex.recipes.scanner;

public class ProductResponse {
    private Product product;

    public Product getProduct() {
        return product;
    }
}
