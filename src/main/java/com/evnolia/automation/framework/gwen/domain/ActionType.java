/*
 * Enumerates the kinds of action a test step can resolve to, each constant carrying its system
 * text.
 */
package com.evnolia.automation.framework.gwen.domain;

/** Action type values */
public enum ActionType {
    TEST ("test"),
    URL ("url"),
    BROWSERS ("browsers"),
    BEGIN_TEST ("begin test"),
    WAIT ("wait"),
    SCREENSHOT ("screenshot"),
    TYPE ("type"),
    ASSERT_THAT ("assert that"),
    CLICK ("click"),
    END_TEST ("end test"),
    SCREENSHOTS ("screenshots"),
    CLEAR ("clear"),
    SWITCH ("switch to"),
    DRAG_AND_DROP ("drag and drop"),
    COMMAND_LINE ("commandline");

    /**
     * The text is not always the lowercased name: SWITCH carries "switch to" and COMMAND_LINE
     * carries "commandline".
     */
    private final String text;

    private ActionType(String text) {
        this.text = text;
    }

    /**
     * Get the exact system text for this action type
     */
    public String getText() {
        return text;
    }
}
