package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.Locator;

/**
 * The constructor fixes the type to WAIT. The value is only used by FOR_TEXT waits.
 */
public class WaitAction extends Action {

    private Locator locator;
    private WaitType waitType;
    private String value;

    public WaitAction() {
        super(ActionType.WAIT);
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
     * @return the waitType
     */
    public WaitType getWaitType() {
        return waitType;
    }

    /**
     * @param waitType the waitType to set
     */
    public void setWaitType(WaitType waitType) {
        this.waitType = waitType;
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
