/*
 * Pairs each locator kind with its text token, for example ID with "by id". The last five tokens
 * lack the "by " prefix.
 */
package com.evnolia.automation.framework.gwen.domain.locator;

public enum ByType {
	XPATH("by xpath"), 
	NAME("by name"), 
	ID("by id"), 
	TEXT("by text"), 
	DEFAULT("by default"), 
	ROW("row"),
	ROW_COLUMN("rowcolumn"),
	VALUE("value"),
	OCCURRENCE("occurrence"),
	CLASS("class");

	private final String text;

	private ByType(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

}
