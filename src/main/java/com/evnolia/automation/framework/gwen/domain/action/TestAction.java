/*
 * Action of type TEST that carries a test name; the constructor fixes the type and the name is set
 * afterwards.
 */
package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;

public class TestAction extends Action {

    /**
     * Null until setTestName is called, because the constructor leaves it unset.
     */
    private String testName;
    
    public TestAction() {
        super(ActionType.TEST);
    }

    /**
     * @return the testName
     */
    public String getTestName() {
        return testName;
    }

    /**
     * @param testName the testName to set
     */
    public void setTestName(String testName) {
        this.testName = testName;
    }
    
}
