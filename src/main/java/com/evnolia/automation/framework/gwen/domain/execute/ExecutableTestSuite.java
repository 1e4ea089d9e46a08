/*
 * Top-level runnable suite: it holds a name, a map of variables keyed by name, and the ordered
 * test case groups to run. It also records the outcome of the run in a failure flag, a report
 * file, the run time in seconds and an ExecutionState. None of these outcome fields is computed
 * from the groups; each is only as current as the last setter call.
 */
package com.evnolia.automation.framework.gwen.domain.execute;

import com.evnolia.automation.framework.gwen.domain.Variable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecutableTestSuite {
	private String name;
	private Map<String, Variable> variables = new HashMap<String, Variable>();
	private List<TestCaseGroup> testGroups = new ArrayList<TestCaseGroup>();
	/**
	 * Not derived from the groups' results; it stays false unless setFailure is called.
	 */
	private boolean failure =false;
	/**
	 * Null until set, so readers must handle a suite that has no report.
	 */
	private File reportFile;
	private double runTimeInSeconds = 0;
	/**
	 * Starts at NOT_RUN_YET, matching the initial state of each BrowserTestCase.
	 */
	private ExecutionState state = ExecutionState.NOT_RUN_YET;
	
	public ExecutableTestSuite(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Map<String, Variable> getVariables() {
		return variables;
	}
	public void setVariables(Map<String, Variable> variables) {
		this.variables = variables;
	}
	public List<TestCaseGroup> getTestGroups() {
		return testGroups;
	}
	public void setTestGroups(List<TestCaseGroup> testGroups) {
		this.testGroups = testGroups;
	}
	public boolean isFailure() {
		return failure;
	}
	public void setFailure(boolean failure) {
		this.failure = failure;
	}
	
	public File getReportFile() {
		return reportFile;
	}
	public void setReportFile(File reportFile) {
		this.reportFile = reportFile;
	}

	public ExecutionState getState() {
		return state;
	}
	public void setState(ExecutionState state) {
		this.state = state;
	}
	public double getRunTimeInSeconds() {
		return runTimeInSeconds;
	}
	public void setRunTimeInSeconds(double runTimeInSeconds) {
		this.runTimeInSeconds = runTimeInSeconds;
	}
}
