package com.evnolia.automation.framework.gwen.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnolia.automation.framework.Browser;
import com.evnolia.automation.framework.RuntimeProperties;
import com.evnolia.automation.framework.gwen.business.report.ExecutableTestSuiteReport;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCase;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableTestSuite;
import com.evnolia.automation.framework.gwen.domain.execute.TestCaseGroup;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrowserTestAssemblerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void oneCasePerBrowserWithScreenshotSteps() throws Exception {
        // Both overrides go to the shared RuntimeProperties singleton, so they stay in force for
        // any later test in the same JVM. The build directory points at the temporary folder so
        // that the report is written there.
        RuntimeProperties.getInstance().overrideBaseUrl("file:stubs");
        RuntimeProperties.getInstance().overrideBuildDirectory(folder.getRoot().getPath());
        ExecutableTestSuite suite = new BrowserTestAssembler().process(TestAssemblerTest.suite(TestAssemblerTest.HEAD,
                "screenshots after each action", "begin test", "click button by id \"b\"", "clear input by name \"n\"", "end test"));

        TestCaseGroup group = suite.getTestGroups().get(0);
        // At this stage the url still holds the {base_url} placeholder.
        assertEquals("{base_url}/a.html", group.getUrl());
        // HEAD lists HtmlUnit and then Chrome, so the cases come in that order and are named "T"
        // plus the browser constant.
        assertEquals(2, group.getCases().size());
        assertEquals("T HTML_UNIT", group.getCases().get(0).getName());
        BrowserTestCase chrome = group.getCases().get(1);
        assertEquals("T CHROME", chrome.getName());
        assertEquals(Browser.CHROME, chrome.getBrowser());

        // The click and the clear are each followed by a screenshot, which gives four actions;
        // begin test and end test add none.
        assertEquals(4, chrome.getActions().size());
        assertEquals(ActionType.CLICK, chrome.getActions().get(0).getAction().getType());
        assertEquals(ActionType.SCREENSHOT, chrome.getActions().get(1).getAction().getType());
        // The added screenshot has no line in the script, so it carries line number -1.
        assertEquals(-1, chrome.getActions().get(1).getLine().getLineNumber());
        assertEquals(ActionType.CLEAR, chrome.getActions().get(2).getAction().getType());

        new ExecutableTestSuiteReport().output(suite);
        // The report is named after the script "s.gwen" and placed in gwen-output under the build
        // directory.
        String report = FileUtils.readFileToString(new File(folder.getRoot(), "gwen-output/s.html"), "UTF-8");
        assertTrue(report.contains("<td><font color=\"#999999\">-</font></td><td><font color=\"#999999\">screenshot (auto-generated)"));
    }
}
