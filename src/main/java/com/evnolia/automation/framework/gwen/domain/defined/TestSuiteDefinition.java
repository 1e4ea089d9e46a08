/*
 * Collects a named suite's test case definitions, its action definitions and its variables, along
 * with the outcome of validating them. Validation is recorded as three separate values: a flag, a
 * message and the index of the failing action. None of them is derived from another.
 */
package com.evnolia.automation.framework.gwen.domain.defined;

import com.evnolia.automation.framework.gwen.domain.Variable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestSuiteDefinition {
	private List<TestCaseDefinition> cases = new ArrayList<TestCaseDefinition>();
	private List<ActionDefinition> actions = new ArrayList<ActionDefinition>();
	/**
	 * Keyed by variable name, so adding a name twice keeps only the latest Variable.
	 */
	private Map<String, Variable> variables = new HashMap<String, Variable>();
	private boolean validationError = false;
	private String validationMessage;
	/**
	 * -1 means no action index is recorded; it is kept apart from validationError, so callers must
	 * set both.
	 */
	private int validationErrorActionIndex = -1;
	private String name;

	public TestSuiteDefinition(String name) {
		this.name = name;
	}

	/**
	 * Returns the live list, so adding to it changes this suite's cases directly.
	 */
	public List<TestCaseDefinition> getCases() {
		return cases;
	}

	public void setCases(List<TestCaseDefinition> cases) {
		this.cases = cases;
	}

	public List<ActionDefinition> getActions() {
		return actions;
	}

	public void setActions(List<ActionDefinition> actions) {
		this.actions = actions;
	}

	public boolean isValidationError() {
		return validationError;
	}

	public void setValidationError(boolean validationError) {
		this.validationError = validationError;
	}

	public String getValidationMessage() {
		return validationMessage;
	}

	public void setValidationMessage(String validationMessage) {
		this.validationMessage = validationMessage;
	}

	public int getValidationErrorActionIndex() {
		return validationErrorActionIndex;
	}

	public void setValidationErrorActionIndex(int validationErrorActionIndex) {
		this.validationErrorActionIndex = validationErrorActionIndex;
	}

	public Map<String, Variable> getVariables() {
		return variables;
	}

	public void setVariables(Map<String, Variable> variables) {
		this.variables = variables;
	}

	/**
	 * For example, addVariable("url", "a") followed by addVariable("url", "b") leaves one entry
	 * whose Variable holds "b".
	 */
	public void addVariable(String name, String value) {
		Variable var = new Variable(name, value);
		variables.put(name, var);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
