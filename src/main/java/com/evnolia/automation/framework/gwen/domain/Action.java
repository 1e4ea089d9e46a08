package com.evnolia.automation.framework.gwen.domain;

/**
 * Base of every action. Each subclass fixes its type in its constructor.
 */
public abstract class Action {

    private final ActionType type;

    public Action(ActionType type) {
        this.type = type;
    }

    /**
     * @return the type
     */
    public ActionType getType() {
        return type;
    }
}
