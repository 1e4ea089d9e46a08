/*
 * Holds the execution state of one browser step: the action, its source sentence, and, once it has
 * run, the executed flag, any ExecuteException, an xpath and a file name. Whether the step failed
 * is judged only by the presence of an exception.
 */
package com.evnolia.automation.framework.gwen.domain.execute;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.sentence.Sentence;
import com.evnolia.automation.framework.gwen.exception.ExecuteException;

public class BrowserTestCaseAction {
	private Action action;
	private Sentence line;
	private ExecuteException exception;
	/**
	 * Defaults to an empty string rather than null; file, by contrast, stays null until it is set.
	 */
	private String xpath="";
	private boolean executed = false;
	private String file;

	/**
	 * Leaves action and line null, so the caller must set both, as createScreenshotAction does.
	 */
	public BrowserTestCaseAction() {
	}

	public BrowserTestCaseAction(ExecutableAction action) {
		this.action = action.getAction();
		this.line = action.getLine();
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public Sentence getLine() {
		return line;
	}

	public void setLine(Sentence line) {
		this.line = line;
	}

	public ExecuteException getException() {
		return exception;
	}

	public void setException(ExecuteException exception) {
		this.exception = exception;
	}

	public String getXpath() {
		return xpath;
	}

	public void setXpath(String xpath) {
		this.xpath = xpath;
	}

	public boolean isExecuted() {
		return executed;
	}

	public void setExecuted(boolean executed) {
		this.executed = executed;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	/**
	 * Ignores the executed flag, so a step that never ran reports no error.
	 */
	public boolean hasError() {
		if (this.exception == null) {
			return false;
		}
		return true;
	}

}
