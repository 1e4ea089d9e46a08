/*
 * Builds the runnable list of browser actions for one test case from its executable actions,
 * optionally inserting a generated screenshot action after each one. It then tracks the run's
 * progress, the index of the failing action and the elapsed time in seconds. A run starts as
 * NOT_RUN_YET with no failure recorded.
 */
package com.evnolia.automation.framework.gwen.domain.execute;

import com.evnolia.automation.framework.Browser;
import com.evnolia.automation.framework.gwen.domain.action.ScreenshotAction;
import com.evnolia.automation.framework.gwen.domain.sentence.Sentence;

import java.util.ArrayList;
import java.util.List;

public class BrowserTestCase {
	private String name;
	private Browser browser;
	private List<BrowserTestCaseAction> actions = new ArrayList<BrowserTestCaseAction>();
	/**
	 * -1 means no action has failed; any other value is an index into the expanded actions list.
	 */
	private int failedActionIndex = -1;
	private boolean screenshotsAfterEachAction = false;
	private ExecutionState state = ExecutionState.NOT_RUN_YET;
	private double runTimeInSeconds = 0;

	/**
	 * With three executable actions and screenshots on, the list becomes A1, S, A2, S, A3, S (six
	 * entries), so indexes such as failedActionIndex count the screenshot entries too. A null
	 * executableActions list throws NullPointerException.
	 */
	public BrowserTestCase(String name, Browser browser, List<ExecutableAction> executableActions, boolean screenshotsAfterEachAction) {
		this.name = name;
		for (ExecutableAction exAction : executableActions) {
			BrowserTestCaseAction action = new BrowserTestCaseAction(exAction);
			actions.add(action);
			if (screenshotsAfterEachAction) {
				actions.add(createScreenshotAction());
			}
		}
		this.browser = browser;
		// The flag is stored only after the list is built, so changing it later through the setter
		// neither adds nor removes screenshot actions.
		this.screenshotsAfterEachAction = screenshotsAfterEachAction;
	}

	/**
	 * Builds an action that has no ExecutableAction behind it, giving it a sentence with fixed
	 * display text and the single element "screenshot".
	 */
	private BrowserTestCaseAction createScreenshotAction() {
		BrowserTestCaseAction action = new BrowserTestCaseAction();
		action.setAction(new ScreenshotAction());
		action.setLine(new Sentence());
		action.getLine().setOriginal("screenshot (auto-generated)");
		action.getLine().getElements().add("screenshot");
		
		return action;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Browser getBrowser() {
		return browser;
	}

	public void setBrowser(Browser browser) {
		this.browser = browser;
	}

	public List<BrowserTestCaseAction> getActions() {
		return actions;
	}

	public void setActions(List<BrowserTestCaseAction> actions) {
		this.actions = actions;
	}

	public int getFailedActionIndex() {
		return failedActionIndex;
	}

	public void setFailedActionIndex(int failedActionIndex) {
		this.failedActionIndex = failedActionIndex;
	}

	/**
	 * Any value other than exactly -1, including other negative numbers, counts as a failure.
	 */
	public boolean hasActionFailure() {
		if (this.failedActionIndex == -1) {
			return false;
		}
		return true;
	}

	public boolean isScreenshotsAfterEachAction() {
		return screenshotsAfterEachAction;
	}

	public void setScreenshotsAfterEachAction(boolean screenshotsAfterEachAction) {
		this.screenshotsAfterEachAction = screenshotsAfterEachAction;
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
