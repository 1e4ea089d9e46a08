/*
 * Checks that ActionAssembler.determineAction turns sentences from SentenceAssembler into the
 * right action type and fields. The first test goes through each valid line form, the second feeds
 * bad lines and checks the start of each ActionException's message and example. Both go through
 * the same action helper, so a line is split into a sentence before the assembler sees it.
 */
package com.evnolia.automation.framework.gwen.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evnolia.automation.framework.Browser;
import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.action.AssertAction;
import com.evnolia.automation.framework.gwen.domain.action.AssertType;
import com.evnolia.automation.framework.gwen.domain.action.BrowsersAction;
import com.evnolia.automation.framework.gwen.domain.action.ClickAction;
import com.evnolia.automation.framework.gwen.domain.action.CommandLineAction;
import com.evnolia.automation.framework.gwen.domain.action.DragAndDropAction;
import com.evnolia.automation.framework.gwen.domain.action.SwitchAction;
import com.evnolia.automation.framework.gwen.domain.action.TestAction;
import com.evnolia.automation.framework.gwen.domain.action.TypeAction;
import com.evnolia.automation.framework.gwen.domain.action.UrlAction;
import com.evnolia.automation.framework.gwen.domain.action.WaitAction;
import com.evnolia.automation.framework.gwen.domain.action.WaitType;
import com.evnolia.automation.framework.gwen.exception.ActionException;

import java.util.Arrays;

import org.junit.Test;

public class ActionAssemblerTest {

    /**
     * Builds the sentence with line number 3, which no assertion here reads, and lets any
     * ActionException from either stage propagate to the caller.
     */
    static Action action(String line) throws ActionException {
        return new ActionAssembler().determineAction(new SentenceAssembler().toSentence(line, 3));
    }

    @Test
    public void eachLineGivesItsAction() throws Exception {
        assertEquals("Login", ((TestAction) action("test Login")).getTestName());
        assertEquals("{base_url}/a.html", ((UrlAction) action("url {base_url}/a.html")).getUrl());
        // Browser names match without regard to case, "htmlunit" giving HTML_UNIT, and keep the
        // order written.
        assertEquals(Arrays.asList(Browser.CHROME, Browser.HTML_UNIT),
                ((BrowsersAction) action("browsers Chrome htmlunit")).getBrowsers());
        assertEquals(ActionType.BEGIN_TEST, action("begin test").getType());
        assertEquals(ActionType.END_TEST, action("end test").getType());
        assertEquals(ActionType.SCREENSHOT, action("screenshot").getType());
        assertEquals(ActionType.SCREENSHOTS, action("screenshots after each action").getType());
        // The location expression "button by id "b"" becomes the XPath //button[@id='b'].
        assertEquals("//button[@id='b']",
                ((ClickAction) action("click button by id \"b\"")).getLocator().getXpath());
        assertEquals(ActionType.CLEAR, action("clear input by name \"n\"").getType());
        assertEquals("dir /w", ((CommandLineAction) action("commandline \"dir /w\"")).getCommand());

        // A quoted value stays one element even with a space, so the typed text is "Jo Ann".
        TypeAction type = (TypeAction) action("type \"Jo Ann\" into input by name \"first\"");
        assertEquals("Jo Ann", type.getValue());
        assertEquals("//input[@name='first']", type.getLocator().getXpath());

        WaitAction text = (WaitAction) action("wait for text \"Done\" input by name \"s\"");
        assertEquals(WaitType.FOR_TEXT, text.getWaitType());
        assertEquals("Done", text.getValue());
        assertEquals(WaitType.TO_BE_CLICKABLE, ((WaitAction) action("wait to be clickable button by id \"b\"")).getWaitType());
        assertEquals(WaitType.UNTIL_ELEMENT_GONE, ((WaitAction) action("wait until element gone button by id \"b\"")).getWaitType());
        assertEquals(WaitType.UNTIL_ELEMENT_EXISTS, ((WaitAction) action("wait until element exists button by id \"b\"")).getWaitType());

        // Each row holds the text after the locator, the expected AssertType name and the expected
        // value; both selected forms carry the value "selected".
        String[][] asserts = {
                {"is \"x\"", "IS", "x"}, {"is not \"x\"", "IS_NOT", "x"}, {"contains \"x\"", "CONTAINS", "x"},
                {"does not contain \"x\"", "DOES_NOT_CONTAIN", "x"}, {"is selected", "IS_SELECTED", "selected"},
                {"is not selected", "IS_NOT_SELECTED", "selected"}};
        for (String[] row : asserts) {
            AssertAction assertAction = (AssertAction) action("assert that input by name \"n\" " + row[0]);
            // row[0] is the failure message, so a failing row shows which form broke.
            assertEquals(row[0], AssertType.valueOf(row[1]), assertAction.getAssertType());
            assertEquals(row[0], row[2], assertAction.getValue());
        }

        // The offsets are parsed as signed integers, so "-5" gives y = -5, and "extjsslider by
        // default method" serves as the locator.
        DragAndDropAction drag = (DragAndDropAction) action("drag and drop by \"30\" and \"-5\" extjsslider by default method");
        assertEquals(30, drag.getX());
        assertEquals(-5, drag.getY());

        // getSwitchToDefault returns a Boolean; the frame switch is checked against Boolean.FALSE,
        // so it must be false and not null.
        assertTrue(((SwitchAction) action("switch to default")).getSwitchToDefault());
        SwitchAction frame = (SwitchAction) action("switch to element by xpath \"//iframe\"");
        assertEquals("//iframe", frame.getLocator().getXpath());
        assertEquals(Boolean.FALSE, frame.getSwitchToDefault());
    }

    @Test
    public void badLinesAreRejectedWithTheirExample() {
        // Each row holds a bad line, the start of its message and the start of its example; the
        // empty prefix in the first row matches any example.
        String[][] cases = {
                {"jump to it", "The first word of \"jump\" does not correspond to a known action.", ""},
                {"test My Test", "The test action must specify a name", "test MyTest"},
                {"url", "The url action must specify a URL", "url {base_url}/form1.html"},
                {"browsers Chrome Opera", "The browser Opera is not a recognized browser type.", "browsers Chrome"},
                {"begin test now", "The begin test action must specify two elements", "begin test"},
                {"end tests", "The second word in the \"end test\" action must be \"test\"", "end test"},
                {"wait to be seen button by id \"b\"", "The wait type of \"seen\" was not recognized.", "wait to be clickable"},
                {"wait for be clickable button by id \"b\"", "When waiting to be clickable the second and third words", "wait to be clickable"},
                {"assert that input by name \"n\" equals \"x\"", "The assert type of \"equals\" is not valid.", "assert that"},
                {"assert that input by name \"n\"", "An assert action must consists of at least 8 elements.", "assert that"},
                {"drag and drop by \"x\" and \"0\" element by xpath \"//a\"", "The fifth word in a drag and drop action specifies the X value", "drag and drop"},
                {"drag and drop by \"0\" and \"1.5\" element by xpath \"//a\"", "The seventh word in a drag and drop action specifies the Y value", "drag and drop"},
                {"switch default", "A switch action must consist of at least three elements", "switch to default"},
                {"switch in default", "The second word in a switch statement must be \"to\"", "switch to default"},
                {"type \"x\" in input by name \"n\"", "The third element in the type action must be \"into\"", "type \"Valentino\""},
                {"commandline echo hello", "The commandline action must consist of 2 elements.", "commandline"},
                {"screenshots after every action", "The only words that may follow the screenshots action", "screenshots"},
                {"click", "No location expression was given", "..."},
                {"click button by", "The location expression does not contain enough elements", "..."},
                {"click buton by id \"x\"", "Web Element type of \"buton\" was not recognized", "..."},
                {"click button with id \"x\"", "The word \"by\" is always required", "..."},
                {"click button by label \"x\"", "The given \"by\" type of \"label\"", "..."},
                {"click button by name \"x\"", "A button cannot be located by name.", "..."}};
        for (String[] row : cases) {
            try {
                // fail throws AssertionError, which the catch below does not take, so a line
                // accepted without an exception fails the test.
                action(row[0]);
                fail(row[0]);
            } catch (ActionException e) {
                // Only prefixes are compared, so a message may go on with more text, such as "The
                // browser Opera is not a recognized browser type." followed by further detail.
                assertTrue(row[0] + ": " + e.getMessage(), e.getMessage().startsWith(row[1]));
                assertTrue(row[0] + ": " + e.getExample(), e.getExample().startsWith(row[2]));
            }
        }
    }
}
