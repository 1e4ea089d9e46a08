/*
 * Action of type CLEAR that carries the locator of its target element; the constructor fixes the
 * type and the locator is set afterwards.
 */
package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.Locator;

public class ClearAction extends Action {

    /**
     * Null until setLocator is called, because the constructor leaves it unset.
     */
    private Locator locator;
    
    public ClearAction() {
        super(ActionType.CLEAR);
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
