/*
 * Plain holder for a div id, a value and a flag saying whether something is a div expression. The
 * flag defaults to false, while the id and value stay null until they are set.
 */
package com.evnolia.automation.framework.gwen.domain.locator;

public class DivResult {
	private String divId;
	private String value;
	private boolean isDivExpression=false;

	public String getDivId() {
		return divId;
	}

	public void setDivId(String divId) {
		this.divId = divId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isDivExpression() {
		return isDivExpression;
	}

	public void setDivExpression(boolean isDivExpression) {
		this.isDivExpression = isDivExpression;
	}
}
