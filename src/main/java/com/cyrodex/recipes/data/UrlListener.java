/*
 * Callback that hands a URL string to its implementer through updateUrl.
 */
package com.cyrodex.recipes.data;

public interface UrlListener {
    void updateUrl(final String url);
}
