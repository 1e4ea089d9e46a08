/*
 * Checked exception that holds only a text message, kept in its own field.
 */
package com.evnolia.automation.framework.gwen.exception;

public class ExecuteException extends Exception {

    private static final long serialVersionUID = 1L;

    private String message;

    public ExecuteException(String message) {
        this.message = message;
    }

    /**
     * Needed because the inherited detail message stays null.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
