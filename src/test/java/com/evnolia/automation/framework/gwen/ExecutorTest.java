/*
 * Each test gets a fresh build folder and a properties file loaded into RuntimeProperties, then
 * writes a script, runs Executor on it and checks the returned TestSuiteResult and the HTML
 * report. The setUp order matters: the properties must be loaded before any Executor runs, since
 * reports go under the build directory they name. Scripts are built from HEAD plus their steps and
 * an "end test" line, and report reads build/gwen-output/<name>.html.
 */
package com.evnolia.automation.framework.gwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnolia.automation.framework.RuntimeProperties;
import com.evnolia.automation.framework.gwen.domain.TestSuiteResult;
import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCase;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableTestSuite;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutionState;
import com.evnolia.automation.framework.gwen.domain.execute.TestCaseGroup;
import com.evnolia.automation.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs scripts against the example pages under stubs/ in HtmlUnit, as the command line does.
 */
public class ExecutorTest {

    /**
     * The shared header: test name, the start page form.html under the base URL that setUp gives
     * as base.url, the HtmlUnit browser and begin test; each script appends its steps and "end
     * test".
     */
    private static final String HEAD = "test Form\nurl {base_url}/form.html\nbrowsers HtmlUnit\nbegin test\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File build;

    @Before
    public void setUp() throws Exception {
        // A new build folder for each test, so report reads and the existence checks see only this
        // test's output.
        build = folder.newFolder("build");
        File properties = FileUtils.createTemporaryPropertiesFile(
                new String[] {"base.url", "build.directory", "chrome.driver", "ie.driver", "default.timeout"},
                new String[] {"file:stubs", build.getPath(), "chromedriver", "IEDriverServer.exe", "5"});
        // Loads into the RuntimeProperties singleton, so every Executor created afterwards in the
        // test uses these settings.
        RuntimeProperties.getInstance().loadFromFile(properties);
    }

    private File script(File dir, String name, String body) throws Exception {
        File file = new File(dir, name);
        org.apache.commons.io.FileUtils.writeStringToFile(file, body, "UTF-8");
        return file;
    }

    /**
     * The report takes the script's file name without ".gwen", so "all.gwen" is read from
     * build/gwen-output/all.html.
     */
    private String report(String name) throws Exception {
        return org.apache.commons.io.FileUtils.readFileToString(new File(build, "gwen-output/" + name + ".html"), "UTF-8");
    }

    @Test
    public void everyActionKindPasses() throws Exception {
        // Twenty steps, one or more for each kind of action, run in order in a single test.
        String[] steps = {
                "wait until element gone element by xpath \"//div[@id='banner']\"",
                "wait until element exists element by xpath \"//div[@id='late']\"",
                "type {first} into input by name \"first\"",
                "wait for text \"Ann\" input by name \"first\"",
                "assert that input by name \"first\" is \"Ann\"",
                "assert that input by name \"last\" is not \"Ann\"",
                "clear input by name \"last\"",
                "assert that input by name \"last\" is \"\"",
                "wait to be clickable button by id \"greet\"",
                "click button by id \"greet\"",
                "assert that element by xpath \"//div[@id='greeting']\" contains \"Hello Ann\"",
                "assert that element by xpath \"//div[@id='greeting']\" does not contain \"Bye\"",
                "assert that checkbox by name \"agree\" is selected",
                "assert that checkbox by name \"news\" is not selected",
                "assert that link by text \"Home\" is \"Home\"",
                "switch to element by xpath \"//iframe\"",
                "assert that element by xpath \"//div[@id='framed']\" is \"Inside the frame\"",
                "switch to default",
                "commandline \"echo hello\"",
                "screenshot"};
        // The define line comes before the test header, so {first} in the type step becomes Ann,
        // which the wait and assert steps then check.
        File file = script(folder.getRoot(), "all.gwen",
                "define {first} as \"Ann\"\n" + HEAD + StringUtils.join(steps, "\n") + "\nend test\n");

        TestSuiteResult result = new Executor().execute(file);

        assertFalse(result.isFailure());
        // With 20 steps, 18 ticks are expected, the two left out being commandline and screenshot.
        String report = report("all");
        // commandline shows its output and screenshot its image in place of a tick
        assertEquals(steps.length - 2, StringUtils.countMatches(report, "&#x2713;"));
        // echo ends its output with a newline, which the report keeps inside the pre cell.
        assertTrue(report.contains("<td><pre>hello\n</pre></td>"));
        // Every step ran, so none is marked as skipped.
        assertFalse(report.contains("Not Executed"));
    }

    @Test
    public void failedAssertionStopsTheCase() throws Exception {
        // The last field on the page holds Rossi, so the first assertion fails and the click after
        // it is never reached.
        File file = script(folder.getRoot(), "fail.gwen", HEAD
                + "assert that input by name \"last\" is \"Verdi\"\nclick button by id \"greet\"\nend test\n");

        TestSuiteResult result = new Executor().execute(file);

        assertTrue(result.isFailure());
        assertTrue(result.getSuiteExecution().isFailure());
        TestCaseGroup group = result.getSuiteExecution().getTestGroups().get(0);
        assertTrue(group.isFailure());
        // The index is zero-based, so 0 is the first action of the case.
        assertEquals(0, group.getCases().get(0).getFailedActionIndex());
        String report = report("fail");
        assertTrue(report.contains("&#x2717;"));
        // The report HTML-escapes the message, so its quotes appear as &quot;.
        assertTrue(report.contains("The assertion failed because the specified value of &quot;Verdi&quot; "
                + "does not equal the found text of &quot;Rossi&quot;"));
        // The click after the failed assertion is listed as not executed.
        assertTrue(report.contains("<i>Not Executed</i>"));

        // a slider without aria-valuenow compares as empty text
        result = new Executor().execute(script(folder.getRoot(), "slider.gwen", HEAD
                + "assert that extjsslider by id \"drag\" is \"5\"\nend test\n"));
        assertTrue(result.isFailure());
        assertTrue(report("slider").contains("does not equal the found text of &quot;&quot;"));
    }

    @Test
    public void caseThatCannotStartOrLoadFailsTheRun() throws Exception {
        // chrome.driver names no file, and the second url is no URL
        String[] scripts = {"test Form\nurl {base_url}/form.html\nbrowsers Chrome\nbegin test\nend test\n",
                "test Form\nurl nothing-here\nbrowsers HtmlUnit\nbegin test\nend test\n"};
        // Both bodies are written to the same file name in turn, so the second run replaces the
        // first script and report.
        for (String body : scripts) {
            TestSuiteResult result = new Executor().execute(script(folder.getRoot(), "broken.gwen", body));
            assertTrue(body, result.isFailure());
            TestCaseGroup group = result.getSuiteExecution().getTestGroups().get(0);
            assertTrue(body, group.isFailure());
            // The case holds no steps, yet it still counts an action failure, because starting the
            // browser or loading the URL fails.
            assertTrue(body, group.getCases().get(0).hasActionFailure());
        }
    }

    /**
     * A run that hangs fails the test after 60000 ms.
     */
    @Test(timeout = 60000)
    public void commandFillingItsErrorPipeDoesNotHang() throws Exception {
        // printf pads 0 to 100000 digits and writes them to stderr before the script prints done
        // on stdout.
        File noisy = script(folder.getRoot(), "noisy.sh", "printf '%0100000d\\n' 0 >&2\necho done\n");
        File file = script(folder.getRoot(), "noisy.gwen", HEAD + "commandline \"sh " + noisy.getPath() + "\"\nend test\n");

        assertFalse(new Executor().execute(file).isFailure());
        // The report shows stdout "done" first, followed by the zeros from stderr.
        assertTrue(report("noisy").contains("<td><pre>done\n0000"));
    }

    @Test
    public void directoryRunsOnlyGwenFilesAndStopsOnAnAssemblyError() throws Exception {
        String good = HEAD + "assert that link by text \"Home\" is \"Home\"\nend test\n";
        File dir = folder.newFolder("scripts");
        script(dir, "a.gwen", good);
        script(dir, "b.gwen", good);
        // Same body, but without the .gwen suffix, so the directory run skips it.
        script(dir, "notes.txt", good);

        List<TestSuiteResult> results = new Executor().executeDirectory(dir);

        assertEquals(2, results.size());
        assertTrue(new File(build, "gwen-output/a.html").exists());
        assertTrue(new File(build, "gwen-output/b.html").exists());
        assertFalse(new File(build, "gwen-output/notes.html").exists());

        File broken = folder.newFolder("broken");
        script(broken, "c.gwen", good);
        // "buton" is no known element type, so this file fails while being assembled.
        script(broken, "d.gwen", HEAD + "click buton by id \"x\"\nend test\n");

        results = new Executor().executeDirectory(broken);

        assertEquals(2, results.size());
        // Because d fails to assemble, c is never run and writes no report, though it comes first
        // by name.
        assertFalse(new File(build, "gwen-output/c.html").exists());
        for (TestSuiteResult result : results) {
            // The result with a suite execution is c, left not run; the one without is d, which
            // holds the assembly error.
            if (result.getSuiteExecution() != null) {
                assertEquals(ExecutionState.NOT_RUN_YET, result.getSuiteExecution().getState());
            } else {
                assertTrue(result.isFailure());
                // HEAD adds four actions at indexes 0 to 3, so the misspelled click line is at
                // index 4.
                assertTrue(result.getAssembledFile().getAssembledActions().get(4).getException().getMessage()
                        .startsWith("Web Element type of \"buton\" was not recognized"));
            }
        }
    }

    @Test
    public void listenerHearsEachStageInOrder() throws Exception {
        // Final so the anonymous listener below can add to it.
        final List<String> events = new ArrayList<String>();
        Executor executor = new Executor();
        executor.setListener(new ExecutorListener() {
            public void suitesConstructed(List<ExecutableTestSuite> suites) {
                events.add("constructed " + suites.size());
            }
            public void suiteExecutionBegin(ExecutableTestSuite suite) {
                events.add("suite begin " + suite.getState());
            }
            public void suiteExecutionEnd(ExecutableTestSuite suite) {
                events.add("suite end " + suite.getState() + " " + (suite.getRunTimeInSeconds() > 0));
            }
            public void groupExecutionBegin(TestCaseGroup group) {
                events.add("group begin " + group.getState());
            }
            public void groupExecutionEnd(TestCaseGroup group) {
                events.add("group end " + group.getState() + " " + (group.getRunTimeInSeconds() > 0));
            }
            public void testCaseBegin(BrowserTestCase testCase) {
                events.add("case begin " + testCase.getState());
            }
            public void testCaseEnd(BrowserTestCase testCase) {
                events.add("case end " + testCase.getState() + " " + (testCase.getRunTimeInSeconds() > 0));
            }
        });

        // A test with no steps between begin test and end test, so each stage fires once.
        executor.execute(script(folder.getRoot(), "heard.gwen", HEAD + "end test\n"));

        // Expected order: one suite built, then suite, group and case begin while RUNNING, then
        // end in reverse order, each RUN_COMPLETE with a run time above zero.
        assertEquals(Arrays.asList("constructed 1", "suite begin RUNNING", "group begin RUNNING", "case begin RUNNING",
                "case end RUN_COMPLETE true", "group end RUN_COMPLETE true", "suite end RUN_COMPLETE true"), events);
    }
}
