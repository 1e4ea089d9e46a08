/*
 * Builds TestSuiteDefinitions by chaining SentenceAssembler, ActionAssembler and TestAssembler,
 * then checks how tests are split and which structural rules apply. A broken rule does not throw;
 * the suite records the error, the index of the failing action and the exception on that action.
 */
package com.evnolia.automation.framework.gwen.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnolia.automation.framework.Browser;
import com.evnolia.automation.framework.gwen.domain.defined.TestCaseDefinition;
import com.evnolia.automation.framework.gwen.domain.defined.TestSuiteDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TestAssemblerTest {

    /**
     * The three header lines are actions 0 to 2, so the first extra line is action 3.
     */
    static final List<String> HEAD = Arrays.asList("test T", "url {base_url}/a.html", "browsers HtmlUnit Chrome");

    static TestSuiteDefinition suite(List<String> head, String... rest) throws Exception {
        // Copied because Arrays.asList gives a fixed-size list, on which addAll would throw.
        List<String> lines = new ArrayList<String>(head);
        lines.addAll(Arrays.asList(rest));
        return new TestAssembler().process(new ActionAssembler().process(new SentenceAssembler().process("s.gwen", lines)));
    }

    @Test
    public void validScriptGivesOneCasePerTest() throws Exception {
        // The second test gives its browsers before its url, so the order of these header lines is
        // free within a test.
        TestSuiteDefinition suite = suite(HEAD, "screenshots after each action", "begin test", "click button by id \"b\"",
                "end test", "test U", "browsers Safari", "url x", "begin test", "end test");
        assertFalse(suite.getValidationMessage(), suite.isValidationError());
        assertEquals(2, suite.getCases().size());
        TestCaseDefinition first = suite.getCases().get(0);
        assertEquals("T", first.getName());
        assertEquals("{base_url}/a.html", first.getUrl());
        assertEquals(Arrays.asList(Browser.HTML_UNIT, Browser.CHROME), first.getBrowsers());
        assertTrue(first.isScreenshotsAfterEachAction());
        // Only the click counts as executable; begin test, end test and the screenshot setting do
        // not.
        assertEquals(1, first.getExecutableActions().size());
        // The screenshot setting does not carry over to the next test.
        assertFalse(suite.getCases().get(1).isScreenshotsAfterEachAction());
        assertTrue(suite.getCases().get(1).getExecutableActions().isEmpty());
    }

    @Test
    public void structureRulesStopAtTheFailingAction() throws Exception {
        List<String> noHead = new ArrayList<String>();
        // Each row holds the header lines, the extra lines, the index of the failing action
        // counted over all lines, and the expected message start. For example, HEAD plus "url y"
        // fails at index 3. A lone "begin test" fails at its own index 3, and an unclosed test
        // followed by a screenshot fails at that screenshot, index 4.
        Object[][] cases = {
                {noHead, new String[] {"url x"}, 0, "The first action must always be the test action"},
                {HEAD, new String[] {"test U"}, 3, "You cannot specify the test action"},
                {HEAD, new String[] {"url y"}, 3, "You cannot specify the url more than once"},
                {HEAD, new String[] {"browsers Chrome"}, 3, "You cannot specify the browsers more than once"},
                {Arrays.asList("test T", "url x"), new String[] {"begin test"}, 2, "You must specify the browsers and url"},
                {HEAD, new String[] {"click button by id \"b\""}, 3, "You cannot perform an action until you first tell the test to begin"},
                {HEAD, new String[] {"begin test", "begin test"}, 4, "You cannot begin a new test until you end"},
                {HEAD, new String[] {"begin test", "screenshots after each action", "end test"}, 4, "You must specify that you want to take screenshots"},
                {HEAD, new String[] {"begin test", "screenshot"}, 4, "You must end a test by using the \"end test\" action"},
                {HEAD, new String[] {"begin test"}, 3, "You must end a test by using the \"end test\" action"}};
        for (Object[] row : cases) {
            // The cast from the Object row is unchecked.
            @SuppressWarnings("unchecked")
            TestSuiteDefinition suite = suite((List<String>) row[0], (String[]) row[1]);
            String label = row[3].toString();
            assertTrue(label, suite.isValidationError());
            assertEquals(label, row[2], suite.getValidationErrorActionIndex());
            assertTrue(suite.getValidationMessage(), suite.getValidationMessage().startsWith(label));
            // The suite message is the same as the exception attached to the failing action.
            assertEquals(suite.getValidationMessage(), suite.getActions().get((Integer) row[2]).getException().getMessage());
        }
    }
}
