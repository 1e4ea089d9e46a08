/*
 * Holds a group's name and start URL, its browser cases, and the group's own run record: execution
 * state, run time in seconds and a failure flag.
 */
package com.evnolia.automation.framework.gwen.domain.execute;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser cases of one test definition, which all start at the same URL.
 */
public class TestCaseGroup {
	private String name;
	private String url;
	/**
	 * There is no setter, so cases are added through the list that getCases returns.
	 */
	private List<BrowserTestCase> cases = new ArrayList<BrowserTestCase>();
	/**
	 * ExecutorTest expects a group to read RUNNING when its begin event fires and RUN_COMPLETE
	 * when its end event fires.
	 */
	private ExecutionState state = ExecutionState.NOT_RUN_YET;
	private double runTimeInSeconds = 0;
	/**
	 * Stays false until something calls setFailure, whatever the cases hold.
	 */
	private boolean failure = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<BrowserTestCase> getCases() {
		return cases;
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

	public boolean isFailure() {
		return failure;
	}

	public void setFailure(boolean failure) {
		this.failure = failure;
	}
}
