/*
 * Wraps one assembled action for the definition stage. The constructor copies only the sentence
 * and action from an AssembledAction, so its error state is not carried over: error and validated
 * start false and the exception starts null. Failures found at this stage are recorded as a
 * TestAssemblyException instead.
 */
package com.evnolia.automation.framework.gwen.domain.defined;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.assembled.AssembledAction;
import com.evnolia.automation.framework.gwen.domain.sentence.Sentence;
import com.evnolia.automation.framework.gwen.exception.TestAssemblyException;

public class ActionDefinition {
	private boolean error = false;
	private Action action;
	private TestAssemblyException exception;
	private Sentence line;
	/**
	 * Independent of error; nothing in this class sets one when the other changes.
	 */
	private boolean validated = false;

	/**
	 * A null argument throws NullPointerException on the first getter call.
	 */
	public ActionDefinition(AssembledAction assembled) {
		this.line = assembled.getLine();
		this.action = assembled.getAction();
	}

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

	public TestAssemblyException getException() {
		return exception;
	}

	public void setException(TestAssemblyException exception) {
		this.exception = exception;
	}

	public Sentence getLine() {
		return line;
	}

	public void setLine(Sentence line) {
		this.line = line;
	}

	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}
}
