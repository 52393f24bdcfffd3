/*
 * Signals a missing product; extends Throwable directly, so callers must catch or declare it.
 */
package com.cyrodex.recipes.scanner;

public class ProductNotFoundException extends Throwable {

	public ProductNotFoundException() {
		super("Product not found.");
	}
}
