package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.Locator;

/**
 * The constructor fixes the type to TYPE. The value is the text sent to the located element.
 */
public class TypeAction extends Action {

    private Locator locator;
    private String value;

    public TypeAction() {
        super(ActionType.TYPE);
    }

    /**
     * @return the locator
     */
    public Locator getLocator() {
        return locator;
    }

    /**
     * @param locator the locator to set
     */
    public void setLocator(Locator locator) {
        this.locator = locator;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }
}
