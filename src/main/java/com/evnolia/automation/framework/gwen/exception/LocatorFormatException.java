/*
 * Checked exception that holds only a text message, which the constructor never passes to
 * Exception.
 */
package com.evnolia.automation.framework.gwen.exception;

public class LocatorFormatException extends Exception {

    private static final long serialVersionUID = 1L;

    private String message;

    public LocatorFormatException(String message) {
        this.message = message;
    }

    /**
     * Overriding lets the stored message reach callers and printed stack traces.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
