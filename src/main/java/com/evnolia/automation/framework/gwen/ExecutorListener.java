/*
 * Callbacks for following a run as it happens. Executor calls suitesConstructed once per execute
 * call with every suite, only after all of them assembled; the remaining methods are begin and end
 * pairs for a suite, a group and a browser test case.
 */
package com.evnolia.automation.framework.gwen;

import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCase;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableTestSuite;
import com.evnolia.automation.framework.gwen.domain.execute.TestCaseGroup;

import java.util.List;

public interface ExecutorListener {

    // Constructed test suites
    void suitesConstructed(List<ExecutableTestSuite> suiteExecutions);

    // Test suite execution
    void suiteExecutionBegin(ExecutableTestSuite testSuite);
    void suiteExecutionEnd(ExecutableTestSuite testSuite);

    // Test group execution
    void groupExecutionBegin(TestCaseGroup testCaseGroup);
    void groupExecutionEnd(TestCaseGroup testCaseGroup);

    // Test case execution
    void testCaseBegin(BrowserTestCase testCase);
    void testCaseEnd(BrowserTestCase testCase);

}
