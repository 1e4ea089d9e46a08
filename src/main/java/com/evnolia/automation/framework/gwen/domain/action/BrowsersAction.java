package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.Browser;
import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;

import java.util.ArrayList;
import java.util.List;

public class BrowsersAction extends Action {

    /**
     * Starts empty; the browsers are added to the list returned by getBrowsers.
     */
    private List<Browser> browsers = new ArrayList<Browser>();

    public BrowsersAction() {
        super(ActionType.BROWSERS);
    }

    /**
     * @return the browsers
     */
    public List<Browser> getBrowsers() {
        return browsers;
    }
}
