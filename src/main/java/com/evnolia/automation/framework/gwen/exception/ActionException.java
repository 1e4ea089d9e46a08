package com.evnolia.automation.framework.gwen.exception;

/**
 * A script line that does not form a valid action. The line number and text stay on the sentence
 * that the assembled action keeps.
 */
public class ActionException extends Exception {

    private static final long serialVersionUID = 1L;

    private String message;

    /**
     * A correct line of the same action, or empty when there is none to offer.
     */
    private String example;

    public ActionException(int lineNumber, String original, String message, String example) {
        this.message = message;
        this.example = example;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public String getExample() {
        return this.example;
    }
}
