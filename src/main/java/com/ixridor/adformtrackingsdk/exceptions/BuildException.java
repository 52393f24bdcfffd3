/*
 * A checked exception that carries only a message, with no cause or extra fields.
 */
package com.ixridor.adformtrackingsdk.exceptions;

public class BuildException extends Exception {
    public BuildException(String message) {
        super(message);
    }
}
