/*
 * Checked exception whose message may be built from a template and arguments by
 * VariableUtils.replaceByIndex; it also offers a fixed usage example.
 */
package com.evnolia.automation.framework.gwen.exception;

import com.evnolia.automation.util.VariableUtils;

public class CommandLineException extends Exception {

    private static final long serialVersionUID = 1L;

    private String message;

    private String example = "gwen -properties \"my.properties\" -file \"MyFile.gwen\"";

    public CommandLineException(String message) {
        this.message = message;
    }

    public CommandLineException(String message, String[] args) {
        this.message = VariableUtils.replaceByIndex(message, args);
    }

    /**
     * Returns the stored field, since neither constructor passes the message on to Exception.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public String getExample() {
        return this.example;
    }
}
