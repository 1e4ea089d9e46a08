package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;

/**
 * The result is null until the command has run, then holds its output.
 */
public class CommandLineAction extends Action {

    private String command;
    private String result;

    public CommandLineAction() {
        super(ActionType.COMMAND_LINE);
    }

    /**
     * @return the command
     */
    public String getCommand() {
        return command;
    }

    /**
     * @param command the command to set
     */
    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(String result) {
        this.result = result;
    }
}
