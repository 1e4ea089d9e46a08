package com.evnolia.automation.framework.gwen.domain.execute;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.defined.ActionDefinition;
import com.evnolia.automation.framework.gwen.domain.sentence.Sentence;

/**
 * An action that passed validation and runs in the browser, with the sentence it came from.
 */
public class ExecutableAction {
	private Action action;
	private Sentence line;

	public ExecutableAction(ActionDefinition definition) {
		this.action = definition.getAction();
		this.line = definition.getLine();
	}

	public Action getAction() {
		return action;
	}

	public Sentence getLine() {
		return line;
	}
}
