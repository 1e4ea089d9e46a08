package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.Locator;

/**
 * The constructor fixes the type to ASSERT_THAT. The locator, assertType and value start null and
 * are filled only through the setters.
 */
public class AssertAction extends Action {

    private Locator locator;
    private AssertType assertType;
    private String value;
    
    public AssertAction() {
        super(ActionType.ASSERT_THAT);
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
     * @return the assertType
     */
    public AssertType getAssertType() {
        return assertType;
    }

    /**
     * @param assertType the assertType to set
     */
    public void setAssertType(AssertType assertType) {
        this.assertType = assertType;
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
