/*
 * Carries what one test definition gathers before it runs: its name and start URL, the browsers to
 * run it in, whether a screenshot follows every action, and its executable actions in list order.
 */
package com.evnolia.automation.framework.gwen.domain.defined;

import com.evnolia.automation.framework.Browser;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableAction;

import java.util.ArrayList;
import java.util.List;

/**
 * One test of a suite, from its "test" action to its "end test" action.
 */
public class TestCaseDefinition {
	private String name;
	private String url;
	/**
	 * Starts as an empty list, and setBrowsers swaps in a whole new list, so a list fetched
	 * earlier from getBrowsers stops being this definition's list.
	 */
	private List<Browser> browsers = new ArrayList<Browser>();
	private boolean screenshotsAfterEachAction = false;
	/**
	 * There is no setter, so actions are added through the list that getExecutableActions returns.
	 */
	private List<ExecutableAction> executableActions = new ArrayList<ExecutableAction>();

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

	public List<Browser> getBrowsers() {
		return browsers;
	}

	public void setBrowsers(List<Browser> browsers) {
		this.browsers = browsers;
	}

	public boolean isScreenshotsAfterEachAction() {
		return screenshotsAfterEachAction;
	}

	public void setScreenshotsAfterEachAction(boolean screenshotsAfterEachAction) {
		this.screenshotsAfterEachAction = screenshotsAfterEachAction;
	}

	public List<ExecutableAction> getExecutableActions() {
		return executableActions;
	}
}
