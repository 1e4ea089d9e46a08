/*
 * Action with no fields of its own, whose type the constructor always fixes to END_TEST.
 */
package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;

public class EndTestAction extends Action {

    public EndTestAction() {
        super(ActionType.END_TEST);
    }
}
