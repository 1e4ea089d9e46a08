/*
 * Checks the XPath built for "click <element> by <strategy> "<value>"" sentences. Each sentence
 * goes through ActionAssemblerTest.action, and the locator is read from the resulting ClickAction.
 * One table pairs expressions with their expected XPath. The other pairs unsupported forms with
 * the start of the ActionException message they must raise.
 */
package com.evnolia.automation.framework.gwen.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evnolia.automation.framework.gwen.domain.action.ClickAction;
import com.evnolia.automation.framework.gwen.exception.ActionException;

import org.junit.Test;

public class LocatorAssemblerTest {

    /**
     * Adds "click " in front so that every expression assembles into a ClickAction, whose locator
     * holds the XPath.
     */
    private static String xpath(String expression) throws ActionException {
        return ((ClickAction) ActionAssemblerTest.action("click " + expression)).getLocator().getXpath();
    }

    @Test
    public void strategiesAndTheDivForm() throws Exception {
        // A "//" in the value splits off a div id. For example, "login//user" gives
        // //div[@id='login']/descendant::input[@name='user']. With occurrence, the number becomes
        // a 1-based index on the parenthesised node set, as in "2//Save" giving (...)[2]. An xpath
        // value passes through unchanged even though it contains "//", and extjsslider drops the
        // div part.
        String[][] cases = {
                {"element by xpath \"//a//b\"", "//a//b"},
                {"input by name \"first\"", "//input[@name='first']"},
                {"input by name \"login//user\"", "//div[@id='login']/descendant::input[@name='user']"},
                {"button by text \"main//Save\"", "//div[@id='main']/descendant::button[contains(.,'Save')]"},
                {"button by occurrence \"2//Save\"", "(//button[contains(.,'Save')])[2]"},
                {"touchradio by occurrence \"box//2\"", "(//div[@id='box']/descendant::input[contains(@class, 'x-input-radio')]/ancestor::div[1])[2]"},
                {"link by text \"Home\"", "//a[contains(.,'Home')]"},
                {"tablerow by row \"orders//3\"", "//div[@id='orders']/descendant::table/descendant::tr[3]"},
                {"tabledata by rowcolumn \"2,3\"", "//table/descendant::tr[2]/td[3]"},
                {"extjscomboitem by row \"1\"", "//div[@class='x-boundlist-list-ct']/descendant::li[1]"},
                {"extjsslider by id \"panel//slider1\"", "//div[@id='slider1']"},
                {"extjsslider by id \"slider1\"", "//div[@id='slider1']"}};
        for (String[] row : cases) {
            // The expression is used as the assertion message, so a failure names the row.
            assertEquals(row[0], row[1], xpath(row[0]));
        }
    }

    @Test
    public void unsupportedFormsAreRejected() {
        // Each row holds an expression and the expected start of its error. Matching uses
        // startsWith, so the full message may go on after it.
        String[][] cases = {
                {"input by id \"main//x\"", "There is no point in using a div expression when locating something by an ID"},
                {"tablerow by row \"x\"", "The value when locating a tablerow by row must be an integer, which x is not."},
                {"touchbutton by occurrence \"bar//two\"", "The value when locating a touchbutton by occurrence must be an integer, which two is not."},
                {"extjscomboitem by occurrence \"list//2\"", "You cannot use a div expression to locate an ExtJS combo box popup item"},
                {"tabledata by rowcolumn \"2\"", "A rowcolumn must be in the format of \"1,2\""},
                {"select by text \"x\"", "For select \"by text\" is not supported."},
                {"element by name \"x\"", "In the location expression for \"element\" only \"by xpath\" may be used"}};
        for (String[] row : cases) {
            try {
                xpath(row[0]);
                // Reached only if no ActionException was thrown.
                fail(row[0]);
            } catch (ActionException e) {
                assertTrue(row[0] + ": " + e.getMessage(), e.getMessage().startsWith(row[1]));
            }
        }
    }
}
