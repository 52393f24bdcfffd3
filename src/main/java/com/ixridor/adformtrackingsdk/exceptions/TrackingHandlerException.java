/*
 * A checked exception holding just a message, kept as a separate type from BuildException so catch
 * blocks can tell them apart.
 */
package com.ixridor.adformtrackingsdk.exceptions;

public class TrackingHandlerException extends Exception {
    public TrackingHandlerException(String message) {
        super(message);
    }
}
