/*
 * Lists the comparisons an assertion can make, each with its phrase; getText returns, for example,
 * "does not contain" for DOES_NOT_CONTAIN.
 */
package com.evnolia.automation.framework.gwen.domain.action;

public enum AssertType {
    IS ("is"),
    CONTAINS ("contains"),
    DOES_NOT_CONTAIN ("does not contain"),
    IS_NOT ("is not"),
    IS_SELECTED ("is selected"), 
    IS_NOT_SELECTED ("is not selected");
    
    private final String text;

    private AssertType(String text) {
        this.text = text;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }
    
}
