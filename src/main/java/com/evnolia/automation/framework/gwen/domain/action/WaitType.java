/*
 * Lists the conditions a wait can target, each with its phrase; getText returns, for example,
 * "until element gone" for UNTIL_ELEMENT_GONE.
 */
package com.evnolia.automation.framework.gwen.domain.action;

public enum WaitType {
    TO_BE_CLICKABLE ("to be clickable"),
    FOR_TEXT ("for text"),
    UNTIL_ELEMENT_GONE ("until element gone"),
    UNTIL_ELEMENT_EXISTS ("until element exists");
    
    private final String text;

    private WaitType(String text) {
        this.text = text;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }
    
}
