/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here).
 */
package com.facebook.share;

public interface Sharer {

    /** A share that went through. */
    final class Result {
    }
}
