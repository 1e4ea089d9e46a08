/*
 * Runs in HtmlUnit emulating Firefox 17 against stubs/form.html, opened through its file URI. It
 * reaches elements both through the test's own helpers and through a page model built on the same
 * test. It then types a name, clicks the greet button and reads the greeting, waiting each time a
 * page change has to land.
 */
package com.evnolia.automation.framework;

import static org.junit.Assert.assertEquals;

import com.evnolia.automation.util.TestUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * The library as a user takes it: a JUnit test on BaseSeleniumTest with a page model.
 */
@BrowserType(Browser.HTML_UNIT)
@EmulateVersion(BrowserVersion.FIREFOX_17)
public class FormPageTest extends BaseSeleniumTest {

    /**
     * The page model shares the test it is built with, so find and findBody work on that test's
     * page.
     */
    static class FormModel extends BaseModel {

        FormModel(BaseSeleniumTest test) {
            super(test);
        }

        WebElement greeting() {
            return find("//div[@id='greeting']");
        }
    }

    /**
     * The model gets this test at construction, so it and the test work on the same page.
     */
    private FormModel form = new FormModel(this);

    /**
     * Runs before each test, so the wait and the element lookups below use a 5 s default timeout.
     */
    @Before
    public void setTimeout() {
        RuntimeProperties.getInstance().overrideDefaultTimeout("5");
    }

    @Test
    public void findsElementsThroughAModel() {
        openUrl(new File("stubs/form.html").toURI().toString());
        // the div appears 1.5 s after load, inside the configured 5 s
        waitToBeClickable(By.id("late"));
        form.find("//input[@name='first']").sendKeys("Ann");
        click("//button[@id='greet']");
        // Waits up to 5 s for the greeting text, so the assertion below reads the text only after
        // this wait has seen it.
        TestUtils.waitForTextToBePresent(driver, "Hello Ann", By.id("greeting"), 5);
        assertEquals("Hello Ann", form.greeting().getText());
        // findBody returns the page body, and the first anchor in it is expected to read Home.
        assertEquals("Home", form.findBody().findElement(By.tagName("a")).getText());
    }
}
