/*
 * Timber tree that drops info and error messages.
 */
package com.cyrodex.recipes.utils;

import timber.log.Timber;

public class CrashReportingTree extends Timber.HollowTree {

    @Override
    public void i(String message, Object... args) {
    }

    @Override
    public void i(Throwable t, String message, Object... args) {
    }

    @Override
    public void e(String message, Object... args) {
    }

    /**
     * Forwards to the message-only overload, which is empty, so the throwable is discarded too.
     */
    @Override
    public void e(Throwable t, String message, Object... args) {
        e(message, args);
    }
}
