/*
 * Turns .gwen input files into executable browser test suites and runs them. process takes each
 * file through four stages: sentences, then actions, then test case definitions, then per-browser
 * test groups. It stops at the first stage that fails and marks its TestSuiteResult. Only when
 * every file given to a call has processed cleanly does the optional listener receive the
 * constructed suites; each suite is then run by TestExecutor and reported.
 */
package com.evnolia.automation.framework.gwen;

import com.evnolia.automation.framework.gwen.business.ActionAssembler;
import com.evnolia.automation.framework.gwen.business.BrowserTestAssembler;
import com.evnolia.automation.framework.gwen.business.CommandLineProcessor;
import com.evnolia.automation.framework.gwen.business.SentenceAssembler;
import com.evnolia.automation.framework.gwen.business.TestAssembler;
import com.evnolia.automation.framework.gwen.business.TestExecutor;
import com.evnolia.automation.framework.gwen.business.report.ExecutableTestSuiteReport;
import com.evnolia.automation.framework.gwen.domain.CommandLineParameters;
import com.evnolia.automation.framework.gwen.domain.TestSuiteResult;
import com.evnolia.automation.framework.gwen.domain.assembled.AssembledAction;
import com.evnolia.automation.framework.gwen.domain.defined.ActionDefinition;
import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCase;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableTestSuite;
import com.evnolia.automation.framework.gwen.domain.execute.TestCaseGroup;
import com.evnolia.automation.framework.gwen.exception.CommandLineException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public class Executor {

    private static Logger log = Logger.getLogger(Executor.class);

    /**
     * The assembler, executor and report objects are created once per Executor and reused for
     * every file it handles.
     */
    private ActionAssembler actionAssembler = new ActionAssembler();
    private SentenceAssembler sentenceAssembler = new SentenceAssembler();
    private TestAssembler testAssembler = new TestAssembler();
    private BrowserTestAssembler browserTestAssembler = new BrowserTestAssembler();

    private TestExecutor executor = new TestExecutor();
    private ExecutableTestSuiteReport executeReport = new ExecutableTestSuiteReport();

    private CommandLineProcessor commandLine = new CommandLineProcessor();

    /**
     * Optional and null until setListener is called; the String[] constructor runs everything
     * before a listener could be set, so command-line runs have none.
     */
    private ExecutorListener listener;

    public static void main(String[] args) {
        new Executor(args);
    }

    public Executor() {}

    public void setListener(ExecutorListener listener) {
        this.listener = listener;
    }

    /**
     * Parses the arguments and runs either the single file or every .gwen file in the directory.
     * The process exits with status 1 on a bad command line or on any failed suite; otherwise the
     * constructor simply returns.
     */
    public Executor(String[] args) {
        CommandLineParameters parameters = null;
        try {
            parameters = commandLine.process(args);
        } catch (CommandLineException e) {
            log.error(e.getMessage());
            log.error("Example Usage: " + e.getExample());
            // Exiting here is what keeps the null parameters from being read below.
            System.exit(1);
        }

        // A file argument takes precedence; the directory is used only when no file was given.
        if (parameters.getFile() != null) {
            TestSuiteResult result = execute(parameters.getFile());
            if (result.isFailure()) {
                System.exit(1);
            }
        } else {
            List<TestSuiteResult> results = executeDirectory(parameters.getDirectory());

            for (TestSuiteResult result : results) {
                if (result.isFailure()) {
                    System.exit(1);
                }
            }

        }

    }

    public TestSuiteResult execute(File input) {
        return execute(input.getName(), input);
    }

    public TestSuiteResult execute(String fileName, File input) {

        TestSuiteResult result = process(fileName, input);
        // A suite that failed to assemble is returned without notifying the listener, running or
        // reporting.
        if (result.isFailure()) {
            return result;
        }

        if (listener != null) {
            List<ExecutableTestSuite> suites = new ArrayList<>();
            suites.add(result.getSuiteExecution());
            listener.suitesConstructed(suites);
        }

        return execute(result);
    }

    public List<TestSuiteResult> executeDirectory(File directory) {
        List<File> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Only entries with the gwen extension are kept, in whatever order listFiles returns them;
        // names and files are filled together so index i refers to the same file in both lists.
        for (File file : directory.listFiles()) {
            if (FilenameUtils.isExtension(file.getName(), "gwen")) {
                files.add(file);
                names.add(file.getName());
            }
        }
        return execute(names, files);
    }

    protected List<TestSuiteResult> execute(List<String> fileNames, List<File> inputs) {

        List<TestSuiteResult> results = new ArrayList<>();

        for (int i = 0; i < fileNames.size(); i++) {
            String fileName = fileNames.get(i);
            File input = inputs.get(i);
            TestSuiteResult result = process(fileName, input);
            results.add(result);
        }

        // All files are assembled before any runs, so one file with a bad line stops the whole
        // batch: the results come back with no suite executed, including suites that assembled
        // cleanly.
        for (TestSuiteResult result : results) {
            if (result.isFailure()) {
                return results;
            }
        }

        if (listener != null) {
            List<ExecutableTestSuite> suites = new ArrayList<>();
            for (TestSuiteResult result : results) {
                suites.add(result.getSuiteExecution());
            }
            // All constructed suites are passed in one call, before the first one starts running.
            listener.suitesConstructed(suites);
        }

        // execute updates each result object itself, so the returned list carries each suite's
        // failure flag.
        for (TestSuiteResult result : results) {
            execute(result);
        }

        return results;
    }

    /**
     * Each stage stores its output on the result and the next stage reads it back. On failure the
     * result is returned with later stages' fields left unset, so callers check isFailure before
     * using getSuiteExecution.
     */
    protected TestSuiteResult process(String fileName, File input) {
        TestSuiteResult result = new TestSuiteResult();

        if (!input.exists()) {
            result.setFailure(true);
            log.error("The given input file does not exist at " + input.getAbsolutePath());
            return result;
        }

        // Sentences Assembly
        try {
            log.info("Assembling sentences from input file " + input.getAbsolutePath());
            result.setSentenceFile(sentenceAssembler.process(fileName, input));
        } catch (Exception e) {
            result.setFailure(true);
            log.error("Unable to read input file: " + e.getMessage());
            return result;
        }
        log.info(result.getSentenceFile().getLines().size() + " sentences assembled");
        log.info("");


        // Actions Assembly
        log.info("Assembling actions from sentences");
        result.setAssembledFile(actionAssembler.process(result.getSentenceFile()));
        if (result.getAssembledFile().isError()) {
            // Every erroneous action is logged, not just the first, with file, line number,
            // message, usage example and the original line, followed by a caret line.
            for(AssembledAction action: result.getAssembledFile().getAssembledActions()) {
                if (action.isError()) {
                    log.error(fileName + " Line " + action.getLine().getLineNumber() + ": "+action.getException().getMessage());
                    log.error("Example Usage: "+action.getException().getExample());
                    log.error("\t"+action.getLine().getOriginal());
                    log.error("\t^");
                }
            }
            result.setFailure(true);
            return result;
        }
        log.info(result.getAssembledFile().getAssembledActions().size() + " actions assembled");
        log.info("");


        // Test Groups and Cases Assembly
        log.info("Assembling test cases from actions");
        result.setSuiteDefinition(testAssembler.process(result.getAssembledFile()));
        if (result.getSuiteDefinition().isValidationError()) {
            result.setFailure(true);
            // Unlike the action stage, only the single action at the recorded validation error
            // index is reported.
            ActionDefinition action = result.getSuiteDefinition().getActions().get(result.getSuiteDefinition().getValidationErrorActionIndex());
            log.error(fileName + " Line " + action.getLine().getLineNumber() + ": " + action.getException().getMessage());
            log.error("\t" + action.getLine().getOriginal());
            log.error("\t^");
            return result;
        }
        log.info(result.getSuiteDefinition().getCases().size() + " test case(s) assembled");


        // Browser Tests Assembly
        result.setSuiteExecution(browserTestAssembler.process(result.getSuiteDefinition()));
        for (TestCaseGroup group : result.getSuiteExecution().getTestGroups()) {
            String browsers = "";
            // Joins the browser of each case with commas, adding none after the last: cases for
            // chrome and firefox give "chrome, firefox", and a group with no cases gives an empty
            // string.
            for (int i = 0; i < group.getCases().size(); i++) {
                BrowserTestCase testCase = group.getCases().get(i);
                browsers += testCase.getBrowser();
                if (i != group.getCases().size() - 1) {
                    browsers += ", ";
                }
            }
            log.info("Constructed Test Group \"" + group.getName() + "\" for " + browsers);
        }
        log.info("");

        return result;
    }

    /**
     * Runs the suite, passing the listener even when it is null, then copies a suite failure onto
     * the result; this flag is only ever set here, never cleared. The report is written whether or
     * not the run failed.
     */
    protected TestSuiteResult execute(TestSuiteResult result) {
        executor.execute(listener, result.getSuiteExecution());

        if (result.getSuiteExecution().isFailure()) {
            result.setFailure(true);
        }

        executeReport.output(result.getSuiteExecution());

        return result;

    }


}
