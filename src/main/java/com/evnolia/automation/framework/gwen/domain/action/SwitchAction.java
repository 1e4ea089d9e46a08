/*
 * Action of type SWITCH that holds either a locator for the target or a flag asking for the
 * default target instead; the constructor fixes the type, and both fields are filled afterwards.
 */
package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.Locator;

public class SwitchAction extends Action {

    /**
     * Null until setLocator is called.
     */
    private Locator locator;
    /**
     * This is a boxed Boolean that starts as false; the setter stores whatever it is given,
     * including null, and the getter returns that value unchanged.
     */
    private Boolean switchToDefault = false;
    
    public SwitchAction() {
        super(ActionType.SWITCH);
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
     * @return the switchToDefault
     */
    public Boolean getSwitchToDefault() {
        return switchToDefault;
    }

    /**
     * @param switchToDefault the switchToDefault to set
     */
    public void setSwitchToDefault(Boolean switchToDefault) {
        this.switchToDefault = switchToDefault;
    }
    
}
