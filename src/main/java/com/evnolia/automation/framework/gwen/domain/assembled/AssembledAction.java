/*
 * Holds the result of assembling one sentence: the parsed action, the source line, and an error
 * flag with its ActionException. The flag and the exception are set separately, so setting an
 * exception alone leaves isError false. ActionDefinition's constructor takes only the line and
 * action from here.
 */
package com.evnolia.automation.framework.gwen.domain.assembled;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.sentence.Sentence;
import com.evnolia.automation.framework.gwen.exception.ActionException;

public class AssembledAction {
	private boolean error = false;
	private Action action;
	private ActionException exception;
	private Sentence line;

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public ActionException getException() {
		return exception;
	}

	public void setException(ActionException exception) {
		this.exception = exception;
	}

	public Sentence getLine() {
		return line;
	}

	public void setLine(Sentence line) {
		this.line = line;
	}

}
