/*
 * Action fixed to type SCREENSHOT with no fields; the report shows a thumbnail for such rows when
 * a file is recorded.
 */
package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;

public class ScreenshotAction extends Action {

    public ScreenshotAction() {
        super(ActionType.SCREENSHOT);
    }    
}
