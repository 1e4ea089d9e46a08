/*
 * Action of type SCREENSHOTS that records when screenshots should be taken; the constructor fixes
 * the type and the mode is set afterwards.
 */
package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;

public class ScreenshotsAction extends Action {

    /**
     * Null until setScreenshotsType is called; ScreenshotsType has only AFTER_EACH_ACTION.
     */
    private ScreenshotsType screenshotsType;
    
    public ScreenshotsAction() {
        super(ActionType.SCREENSHOTS);
    }

    /**
     * @return the screenshotsType
     */
    public ScreenshotsType getScreenshotsType() {
        return screenshotsType;
    }

    /**
     * @param screenshotsType the screenshotsType to set
     */
    public void setScreenshotsType(ScreenshotsType screenshotsType) {
        this.screenshotsType = screenshotsType;
    }
    
}
