/*
 * Run lifecycle shared by suites and test cases, starting at NOT_RUN_YET.
 */
package com.evnolia.automation.framework.gwen.domain.execute;

public enum ExecutionState {
	NOT_RUN_YET,
	RUNNING,
	RUN_COMPLETE
}
