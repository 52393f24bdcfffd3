/*
 * Binds the webView field of a SupportFamilyActivity to the view with id webView, failing if that
 * view is missing, and clears the field again on reset.
 */
package com.cyrodex.recipes.supportfamily;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class SupportFamilyActivity$$ViewInjector<T extends SupportFamilyActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.<WebView>castView(view, R.id.webView, "field 'webView'");
    }

    @Override public void reset(T target) {
        target.webView = null;
    }
}
