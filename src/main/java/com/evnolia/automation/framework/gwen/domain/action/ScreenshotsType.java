/*
 * Single-constant enum naming when screenshots are taken; getText returns "after each action".
 */
package com.evnolia.automation.framework.gwen.domain.action;

public enum ScreenshotsType {
    AFTER_EACH_ACTION ("after each action");
    
    private final String text;

    private ScreenshotsType(String text) {
        this.text = text;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }    
}
