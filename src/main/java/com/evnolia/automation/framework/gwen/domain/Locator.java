package com.evnolia.automation.framework.gwen.domain;

import com.evnolia.automation.framework.gwen.domain.locator.ByType;
import com.evnolia.automation.framework.gwen.domain.locator.WebElementType;

/**
 * A location expression such as "input by name "last"", with the XPath built from it.
 */
public class Locator {

    private ByType by;
    private String value;
    private WebElementType webElement;
    private String xpath;

    /**
     * @return the by
     */
    public ByType getBy() {
        return by;
    }

    /**
     * @param by the by to set
     */
    public void setBy(ByType by) {
        this.by = by;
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

    /**
     * @return the webElement
     */
    public WebElementType getWebElement() {
        return webElement;
    }

    /**
     * @param webElement the webElement to set
     */
    public void setWebElement(WebElementType webElement) {
        this.webElement = webElement;
    }

    /**
     * @return the xpath
     */
    public String getXpath() {
        return xpath;
    }

    /**
     * @param xpath the xpath to set
     */
    public void setXpath(String xpath) {
        this.xpath = xpath;
    }
}
