package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.Locator;

/**
 * The constructor fixes the type to DRAG_AND_DROP. x and y are pixel offsets from the element's
 * position.
 */
public class DragAndDropAction extends Action {

    private Locator locator;
    private int x;
    private int y;

    public DragAndDropAction() {
        super(ActionType.DRAG_AND_DROP);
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
     * @return the x
     */
    public int getX() {
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * @return the y
     */
    public int getY() {
        return y;
    }

    /**
     * @param y the y to set
     */
    public void setY(int y) {
        this.y = y;
    }
}
