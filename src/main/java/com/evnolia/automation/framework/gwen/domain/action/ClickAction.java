/*
 * Action of type CLICK that carries the locator of the element to click; the constructor fixes the
 * type and the locator is set afterwards.
 */
package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.Locator;

public class ClickAction extends Action {

    /**
     * Null until setLocator is called, because the constructor leaves it unset.
     */
    private Locator locator;
    
    public ClickAction() {
        super(ActionType.CLICK);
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
}
