/*
 * Lists the kinds of web element a step can target, each paired with a lowercase text token. Each
 * token is the constant's name in lower case with its underscores removed; for example,
 * TOUCH_SPINNER_UP gives "touchspinnerup". No two constants share a token, so a token identifies
 * exactly one kind.
 */
package com.evnolia.automation.framework.gwen.domain.locator;

public enum WebElementType {
	ELEMENT("element"), INPUT("input"), BUTTON("button"), EXTJS_DIALOG(
			"extjsdialog"), EXTJS_DIALOG_BUTTON("extjsdialogbutton"), EXTJS_SPLIT_BUTTON_ITEM(
			"extjssplitbuttonitem"), TABLE_ROW("tablerow"), TABLE_DATA(
			"tabledata"), TABLE("table"), EXTJS_GRID("extjsgrid"), EXTJS_GRID_ROW(
			"extjsgridrow"), EXTJS_GRID_ROW_EXPAND("extjsgridrowexpand"), EXTJS_COMBO_BUTTON(
			"extjscombobutton"), EXTJS_COMBO_ITEM("extjscomboitem"), SELECT(
			"select"), OPTION("option"), EXTJS_RADIO("extjsradio"), RADIO(
			"radio"), EXTJS_CHECKBOX("extjscheckbox"), CHECKBOX("checkbox"), EXTJS_DATE_BUTTON(
			"extjsdatebutton"), LINK("link"), EXTJS_HTML_EDITOR(
			"extjshtmleditor"), TEXTAREA("textarea"), EXTJS_COLOR_OPTION(
			"extjscoloroption"), EXTJS_SLIDER("extjsslider"), TOUCH_BUTTON(
			"touchbutton"), TOUCH_SPINNER_UP("touchspinnerup"), TOUCH_SPINNER_DOWN(
			"touchspinnerdown"), TOUCH_CHECKBOX("touchcheckbox"), TOUCH_DATE_BUTTON(
			"touchdatebutton"), TOUCH_RADIO("touchradio"), TOUCH_SELECT(
			"touchselect"), TOUCH_LIST_ITEM("touchlistitem"), TOUCH_SLIDER(
			"touchslider"), EXTJS_FILE_FIELD("extjsfilefield"), EXTJS_PANEL(
			"extjspanel");

	/**
	 * getText returns the token exactly as declared, for example "extjscomboitem" for
	 * EXTJS_COMBO_ITEM, so any text match must use that exact spelling.
	 */
	private final String text;

	private WebElementType(String text) {
		this.text = text;
	}

	/**
	 * Differs from name(), which returns the upper-case constant name.
	 */
	public String getText() {
		return text;
	}

}
