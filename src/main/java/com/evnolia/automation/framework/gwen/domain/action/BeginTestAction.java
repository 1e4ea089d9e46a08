/*
 * Action with no fields of its own, whose type the constructor always fixes to BEGIN_TEST.
 */
package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;

public class BeginTestAction extends Action {

    public BeginTestAction() {
        super(ActionType.BEGIN_TEST);
    }
}
