/*
 * Builds an XPath string for a Locator, which pairs an element kind and a lookup strategy with a
 * text value. xpath picks a builder by element kind. Each builder first runs the value through
 * handleDivEmbed, which splits a "container//target" value into a container id and a target text.
 * The builder then switches on the strategy and asks XPathUtils for the matching expression.
 * Unsupported kind and strategy pairs, and malformed values, end in a LocatorFormatException whose
 * message names the accepted forms. No field changes after construction, so results depend only on
 * the arguments.
 */
package com.evnolia.automation.framework.gwen.business;

import com.evnolia.automation.framework.gwen.domain.Locator;
import com.evnolia.automation.framework.gwen.domain.locator.ByType;
import com.evnolia.automation.framework.gwen.domain.locator.DivResult;
import com.evnolia.automation.framework.gwen.exception.LocatorFormatException;
import com.evnolia.automation.util.XPathUtils;

/**
 * The builders are protected and xpath calls them as instance methods, so a subclass can override
 * one builder to change the XPath for that element kind while keeping the dispatch unchanged.
 */
public class LocatorAssembler {

	/**
	 * Shared message for the builders that refuse an id lookup written in container form: input,
	 * button, extjsdialogbutton, extjssplitbuttonitem, table and extjsgrid.
	 */
	private static final String ID_IN_DIV_ERROR = "There is no point in using a div expression when locating something by an ID, "
			+ "as an ID is globally unique.";

	/**
	 * Passes the locator's strategy and raw value to the builder for its element kind and returns
	 * that builder's result unchanged. A null element kind makes the enum switch throw
	 * NullPointerException rather than reach the default branch.
	 */
	public String xpath(Locator locator) throws LocatorFormatException {

		switch (locator.getWebElement()) {
		case ELEMENT:
			return element(locator.getBy(), locator.getValue());
		case INPUT:
			return input(locator.getBy(), locator.getValue());
		case BUTTON:
			return button(locator.getBy(), locator.getValue());
		case EXTJS_DIALOG:
			return extjsdialog(locator.getBy(), locator.getValue());
		case EXTJS_DIALOG_BUTTON:
			return extjsdialogbutton(locator.getBy(), locator.getValue());
		case EXTJS_SPLIT_BUTTON_ITEM:
			return extjssplitbuttonitem(locator.getBy(), locator.getValue());
		case TABLE_ROW:
			return tablerow(locator.getBy(), locator.getValue());
		case TABLE_DATA:
			return tabledata(locator.getBy(), locator.getValue());
		case TABLE:
			return table(locator.getBy(), locator.getValue());
		case EXTJS_GRID:
			return extjsgrid(locator.getBy(), locator.getValue());
		case EXTJS_GRID_ROW:
			return extjsgridrow(locator.getBy(), locator.getValue());
		case EXTJS_GRID_ROW_EXPAND:
			return extjsgridrowexpand(locator.getBy(), locator.getValue());
		case EXTJS_COMBO_BUTTON:
			return extjscombobutton(locator.getBy(), locator.getValue());
		case EXTJS_COMBO_ITEM:
			return extjscomboitem(locator.getBy(), locator.getValue());
		case SELECT:
			return select(locator.getBy(), locator.getValue());
		case OPTION:
			return option(locator.getBy(), locator.getValue());
		case EXTJS_RADIO:
			return extjsradio(locator.getBy(), locator.getValue());
		case RADIO:
			return radio(locator.getBy(), locator.getValue());
		case EXTJS_CHECKBOX:
			return extjscheckbox(locator.getBy(), locator.getValue());
		case CHECKBOX:
			return checkbox(locator.getBy(), locator.getValue());
		case EXTJS_DATE_BUTTON:
			return extjsdatebutton(locator.getBy(), locator.getValue());
		case LINK:
			return link(locator.getBy(), locator.getValue());
		case EXTJS_HTML_EDITOR:
			return extjshtmleditor(locator.getBy(), locator.getValue());
		case TEXTAREA:
			return textarea(locator.getBy(), locator.getValue());
		case EXTJS_COLOR_OPTION:
			return extjscoloroption(locator.getBy(), locator.getValue());
		case EXTJS_SLIDER:
			return extjsslider(locator.getBy(), locator.getValue());
		case TOUCH_BUTTON:
			return touchbutton(locator.getBy(), locator.getValue());
		case TOUCH_SPINNER_UP:
			return touchspinnerup(locator.getBy(), locator.getValue());
		case TOUCH_SPINNER_DOWN:
			return touchspinnerdown(locator.getBy(), locator.getValue());
		// These three kinds share one builder, so the same strategy and value give the same XPath
		// for each of them; the third argument only labels the error text.
		case TOUCH_CHECKBOX:
			return touchcheckbox(locator.getBy(), locator.getValue(), "touchcheckbox");
		case TOUCH_DATE_BUTTON:
			return touchcheckbox(locator.getBy(), locator.getValue(), "touchdatebutton");
		case TOUCH_SELECT:
			return touchcheckbox(locator.getBy(), locator.getValue(), "touchselect");
		case TOUCH_RADIO:
			return touchradio(locator.getBy(), locator.getValue());
		case TOUCH_LIST_ITEM:
			return touchlistitem(locator.getBy(), locator.getValue());
		case TOUCH_SLIDER:
			return touchslider(locator.getBy(), locator.getValue());
		case EXTJS_FILE_FIELD:
			return extjsfilefield(locator.getBy(), locator.getValue());
		case EXTJS_PANEL:
			return extjspanel(locator.getBy(), locator.getValue());
		// Reached by any element kind in the enum that has no case above.
		default:
			throw new LocatorFormatException(
					"The element type of  \"" + locator.getWebElement() + "\" is not supported.");
		}
	}

	/**
	 * A generic element accepts only raw XPath, which is returned untouched. handleDivEmbed is not
	 * called here, so a value containing '//' is never split.
	 */
	protected String element(ByType by, String value) throws LocatorFormatException {
		switch (by) {
		case XPATH:
			return value;
		default:
			throw new LocatorFormatException("In the location expression for \"element\" only \"by xpath\" may be used, \""
					+ by.getText() + "\" is not valid.");
		}
	}

	/**
	 * Handles the nested element syntax
	 */
	protected DivResult handleDivEmbed(String value) {
		// The text before the first '//' becomes the container id and the text after it becomes
		// the target value. For example, "loginForm//user" gives divId "loginForm" and value
		// "user" with the div flag set, while "user" alone keeps value "user" and sets no divId. A
		// null value throws NullPointerException at contains, before any strategy is checked.
		DivResult result = new DivResult();
		// Any value containing '//' counts as a container form, including ordinary XPath such as
		// "//div[@id='x']". The XPATH branches of the builders return the original value, so this
		// split does not affect them.
		boolean div = value.contains("//");
		if (div) {
			result.setDivExpression(true);
			// String.split reads '//' as a regular expression that matches two slashes, and it
			// drops trailing empty pieces. "a//b//c" yields three pieces but only the first two
			// are read, so "c" is lost. "//name" yields an empty container id and the value
			// "name".
			String[] split = value.split("//");
			String divId = split[0];
			result.setDivId(divId);
			// A value that ends in the separator, such as "panel1//", splits into a single piece
			// because the trailing empty string is removed, so the target value falls back to the
			// empty string.
			if (split.length > 1) {
				result.setValue(split[1]);
			} else {
				result.setValue("");
			}
		} else {
			// Without the separator the whole value is the target, and divId is not set.
			result.setDivExpression(false);
			result.setValue(value);
		}
		return result;
	}
	
	/**
	 * An input accepts name, id, text or value, and class, and every strategy except id may carry
	 * a container prefix. TEXT and VALUE fall through to the same text lookup. For example, by
	 * NAME with "search//q" calls findInputByNameInDiv("q", "search").
	 */
	protected String input(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			if(result.isDivExpression()){
				return XPathUtils.findInputByNameInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findInputByName(value);
			}
		case ID:
			if(result.isDivExpression()){
				throw new LocatorFormatException(ID_IN_DIV_ERROR);
			} else {
				return XPathUtils.findInputById(value);
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				return XPathUtils.findInputByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findInputByText(value);
			}
		case CLASS:
			if(result.isDivExpression()){
				return XPathUtils.findInputByClassInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findInputByClass(value);
			}
		// DEFAULT has its own message listing the strategies that do work; any strategy not
		// handled above gets the generic message.
		case DEFAULT:
			throw new LocatorFormatException("For the input element it is not possible to use a default XPath expression, use xpath, name, id, or text.");
		default:
			throw new LocatorFormatException("For the input element \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * A button accepts id, text or value, class, and occurrence, and it refuses name and default.
	 * As with input, an id may not carry a container prefix.
	 */
	protected String button(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			throw new LocatorFormatException("A button cannot be located by name.");
		case ID:
			if(result.isDivExpression()){
				throw new LocatorFormatException(ID_IN_DIV_ERROR);
			} else {
				return XPathUtils.findButtonById(value);
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				return XPathUtils.findButtonByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findButtonByText(value);
			}
		case CLASS:
			if(result.isDivExpression()){
				return XPathUtils.findButtonByClassInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findButtonByClass(value);
			}	
		case DEFAULT:
			throw new LocatorFormatException("For the button element it is not possible to use a default XPath expression, use xpath, name, id, or text.");
		// Occurrence reuses the container syntax with the roles swapped. The part before '//' must
		// be an integer that picks which match to take, and the part after it is the button text.
		// For example, "2//Save" passes isInteger on "2" and calls findButtonByTextOccurrence(2,
		// "Save").
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getDivId())){
					return XPathUtils.findButtonByTextOccurrence(Integer.parseInt(result.getDivId()), result.getValue());
				}
			}
			// Reached when the value has no separator or when its leading part is not an integer,
			// for example "2" alone or "x//Save".
			throw new LocatorFormatException("For the button element when locating by occurrence you must specify the occurence and text, in the format of button by occurrence \"2//Some Text\".");
		default:
			throw new LocatorFormatException("For the button element \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * An ExtJS dialog accepts text or value, or default, and none of these may carry a container
	 * prefix. Name and id are always refused.
	 */
	protected String extjsdialog(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		String divError = "You cannot use a div expression when locating an ExtJS dialog, because it is injected into the root of the HTML DOM so it is never in another div.";
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			throw new LocatorFormatException("A ExtJS dialog cannot be located by name.");
		case ID:
			throw new LocatorFormatException("A ExtJS dialog cannot be located by ID.");
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				throw new LocatorFormatException(divError);
			} else {
				return XPathUtils.findDivByText(value);
			}
		// The default form ignores the value and asks only for the message box XPath, but a value
		// containing '//' is still refused.
		case DEFAULT:
			if(result.isDivExpression()){
				throw new LocatorFormatException(divError);
			} else {
				return XPathUtils.findExtJsMessageBox();
			}
		default:
			throw new LocatorFormatException("For the extjsdialog element \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * Unlike the dialog itself, a dialog button can be found by id, through the same
	 * findButtonById call that the button builder uses. Text and value lookups go through
	 * findExtJsMessageBoxButtonByText and refuse a container prefix.
	 */
	protected String extjsdialogbutton(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		String divError = "You cannot use a div expression when locating an ExtJS dialog, because it is injected into the root of the HTML DOM so it is never in another div.";
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			throw new LocatorFormatException("A ExtJS dialog button cannot be located by name.");
		case ID:
			if(result.isDivExpression()){
				throw new LocatorFormatException(ID_IN_DIV_ERROR);
			} else {
				return XPathUtils.findButtonById(value);
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				throw new LocatorFormatException(divError);
			} else {
				return XPathUtils.findExtJsMessageBoxButtonByText(value);
			}
		case DEFAULT:
			throw new LocatorFormatException("For the ExtJS dialog button it is not possible to use a default XPath expression, use xpath, id, or text.");
		default:
			throw new LocatorFormatException("For the extjsdialogbutton element \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * A split button menu item can be found only by raw XPath or by text or value. Both id
	 * branches throw, and the message they use depends on whether a container prefix was given.
	 */
	protected String extjssplitbuttonitem(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		String divError = "You cannot use a div expression when locating an ExtJS split button menu item, because it is injected into the root of the HTML DOM so it is never in another div.";
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			throw new LocatorFormatException("A ExtJS split button menu item cannot be located by name.");
		case ID:
			if(result.isDivExpression()){
				throw new LocatorFormatException(ID_IN_DIV_ERROR);
			} else {
				throw new LocatorFormatException("You cannot locate an ExtJS split button menu item by ID because the ID is dynamically generated.");
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				throw new LocatorFormatException(divError);
			} else {
				return XPathUtils.findExtJsSplitButtonMenuItem(value);
			}
		case DEFAULT:
			throw new LocatorFormatException("For the ExtJS split button menu item it is not possible to use a default XPath expression, use xpath or text.");
		default:
			throw new LocatorFormatException("For the ExtJS split button menu item \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * Tries Integer.parseInt and reports whether it succeeded. It returns false for null, empty,
	 * space-padded or fractional text and for values outside the int range such as "2147483648".
	 * It returns true for signed forms like "-3" or "+3". Callers that get true parse the same
	 * text again, and that second parse then succeeds.
	 */
	public boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * A table row accepts text or value, and also row or occurrence, which are synonyms here; each
	 * may sit inside a container. In the row form with a container the number comes after the
	 * separator, so "orders//3" calls findTableRowInDiv(3, "orders"). Name, id and default are
	 * refused.
	 */
	protected String tablerow(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			throw new LocatorFormatException("A table row cannot be located by name.");
		case ID:
			throw new LocatorFormatException("A table row cannot be located by ID.");
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				// The text lookup calls findTableRowinDiv, with a lower-case 'in'. That is a
				// different method from the integer findTableRowInDiv used for row lookups.
				return XPathUtils.findTableRowinDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findTableRow(value);
			}
		case DEFAULT:
			throw new LocatorFormatException("For the table row it is not possible to use a default XPath expression. Use xpath, text, or row.");
		case ROW:
		case OCCURRENCE:
			if(result.isDivExpression()){
				// Only the part after the separator must be an integer; the container id may be
				// any text.
				if(isInteger(result.getValue())){
					return XPathUtils.findTableRowInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a tablerow by row must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findTableRow(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a tablerow by row must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For the table row \"" + by.getText() + "\" is not supported.");
		}
	}
	
	/**
	 * Parses "row,column" into a two-element array and returns null for anything else, so the
	 * caller can raise its own message. "2,5" gives {2, 5}, and "2,5,9" also gives {2, 5} because
	 * extra pieces are ignored. "2," gives null because split drops the trailing empty piece and
	 * leaves only one. ",5" gives null because the empty row text fails isInteger.
	 */
	protected int[] toRowColumn(String value){
		if(value == null)
			return null;
		if(!value.contains(","))
			return null;
		String[] split = value.split(",");
		if(split.length < 2)
			return null;
		if(!isInteger(split[0]))
			return null;
		if(!isInteger(split[1]))
			return null;
		return new int[]{Integer.parseInt(split[0]), Integer.parseInt(split[1])};
	}

	/**
	 * A table cell accepts text or value, or a row and column pair, and each may sit inside a
	 * container. For example, "results//2,5" calls findTableRowColumnInDiv(2, 5, "results"). Name,
	 * id, default and any other strategy reach the generic exception.
	 */
	protected String tabledata(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		String error = "A rowcolumn must be in the format of \"1,2\", where the first integer is the row and the second is the column.";
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				// The text form and the row and column form call methods with the same name and
				// are told apart by their argument types.
				return XPathUtils.findTableRowColumnInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findTableRowColumn(value);
			}
		case ROW_COLUMN:
			if(result.isDivExpression()){
				int[] rowColumn = toRowColumn(result.getValue());
				// toRowColumn signals every malformed pair with null, so this check is what keeps
				// the array indexing below from failing.
				if(rowColumn == null)
					throw new LocatorFormatException(error + " The value of " + result.getValue() + " is not valid.");
				return XPathUtils.findTableRowColumnInDiv(rowColumn[0], rowColumn[1], result.getDivId());
			} else {
				int[] rowColumn = toRowColumn(value);
				if(rowColumn == null)
					throw new LocatorFormatException(error + " The value of " + value + " is not valid.");				
				return XPathUtils.findTableRowColumn(rowColumn[0], rowColumn[1]);
			}
		default:
			throw new LocatorFormatException("For tabledata \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * A table accepts id, text or value, and default. The default form ignores the target text,
	 * and with a container prefix it uses only the container id, so "main//" and "main//anything"
	 * give the same XPath.
	 */
	protected String table(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case ID:
			if(result.isDivExpression()){
				throw new LocatorFormatException(ID_IN_DIV_ERROR);
			} else {
				return XPathUtils.findTableById(value);
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				return XPathUtils.findTableByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findTableByText(value);	
			}
		case DEFAULT:
			if(result.isDivExpression()){
				return XPathUtils.findTableInDiv(result.getDivId());
			} else {
				return XPathUtils.findTable();	
			}
		default:
			throw new LocatorFormatException("For table \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * An ExtJS grid follows the same rules as table. Its id form also calls findTableById, so it
	 * gives the same XPath as a table found by id.
	 */
	protected String extjsgrid(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case ID:
			if(result.isDivExpression()){
				throw new LocatorFormatException(ID_IN_DIV_ERROR);
			} else {
				return XPathUtils.findTableById(value);
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				return XPathUtils.findExtJsGridByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsGridByText(value);	
			}
		case DEFAULT:
			if(result.isDivExpression()){
				return XPathUtils.findExtJsGridInDiv(result.getDivId());
			} else {
				return XPathUtils.findExtJsGrid();	
			}
		default:
			throw new LocatorFormatException("For extjsgrid \"" + by.getText() + "\" is not supported.");
		}
	}
	
	/**
	 * A grid row accepts text or value, or row or occurrence with an integer after any container
	 * prefix. For example, "users//4" calls findExtJsGridRowInDiv(4, "users"). The text and
	 * integer calls share a name and are told apart by the argument type.
	 */
	protected String extjsgridrow(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				return XPathUtils.findExtJsGridRowInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsGridRow(value);	
			}
		case ROW:
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findExtJsGridRowInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a extjsgridrow by row must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findExtJsGridRow(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a extjsgridrow by row must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For extjsgridrow \"" + by.getText() + "\" is not supported.");
		}
	}
	
	/**
	 * Accepts the same forms and applies the same integer rule as extjsgridrow, but calls the
	 * findExtJsGridRowExpansionNode family of methods instead.
	 */
	protected String extjsgridrowexpand(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				return XPathUtils.findExtJsGridRowExpansionNodeInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsGridRowExpansionNode(value);	
			}
		case ROW:
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findExtJsGridRowExpansionNodeInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a extjsgridrowexpand by row must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findExtJsGridRowExpansionNode(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a extjsgridrowexpand by row must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For extjsgridrowexpand \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * A combo box button accepts name, or text or value, each with an optional container prefix.
	 * Id and default fall through to the generic exception.
	 */
	protected String extjscombobutton(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsComboBoxButtonByNameInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsComboBoxButtonByName(value);
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				return XPathUtils.findExtJsComboBoxButtonByValueInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsComboBoxButtonByValue(value);
			}
		default:
			throw new LocatorFormatException("For extjscombobutton \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * A combo popup item accepts text or value, or row or occurrence, and every one of these
	 * branches refuses a container prefix. A row must be a plain integer, so "3" calls
	 * findExtJsComboItemByRow(3).
	 */
	protected String extjscomboitem(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){
				throw new LocatorFormatException("You cannot use a div expression to locate an ExtJS combo box popup item because " + 
						"it is injected into the root of the DOM.");
			} else {
				return XPathUtils.findExtJsComboItemByText(value);	
			}
		case ROW:
		case OCCURRENCE:
			if(result.isDivExpression()){
				throw new LocatorFormatException("You cannot use a div expression to locate an ExtJS combo box popup item because " + 
						"it is injected into the root of the DOM.");
			} else{
				if(isInteger(value)){
					return XPathUtils.findExtJsComboItemByRow(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a extjscomboitem by row must be an integer, which " + (value) + " is not.");	
				}
			}
		default:
			throw new LocatorFormatException("For extjscomboitem \"" + by.getText() + "\" is not supported.");
		}
	}
	
	/**
	 * A select box accepts only raw XPath or name, and the name may sit inside a container.
	 */
	protected String select(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			if(result.isDivExpression()){	
				return XPathUtils.findSelectByNameInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findSelectByName(value);
			}
		default:
			throw new LocatorFormatException("For select \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * Unlike most builders, this one keeps TEXT and VALUE apart and sends them to different
	 * lookups. With a prefix, the leading part is passed to the InSelect variants; for example,
	 * VALUE with "country//DE" calls findOptionByValueInSelect("DE", "country"). Row or occurrence
	 * needs an integer after the prefix.
	 */
	protected String option(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
			if(result.isDivExpression()){	
				return XPathUtils.findOptionByTextInSelect(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findOptionByText(value);
			}
		case VALUE:
			if(result.isDivExpression()){	
				return XPathUtils.findOptionByValueInSelect(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findOptionByValue(value);
			}
		case ROW:
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findOptionByRowInSelect(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating an option by row must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findOptionByRow(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating an option by row must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For option \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * An ExtJS radio accepts text or value only, with an optional container prefix.
	 */
	protected String extjsradio(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsRadioByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsRadioByText(value);
			}
		default:
			throw new LocatorFormatException("For extjsradio \"" + by.getText() + "\" is not supported.");
		}	
	}
	
	/**
	 * A plain radio also takes text or value, but both go to the findRadioByValue calls, so text
	 * is matched the same way as value.
	 */
	protected String radio(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){	
				return XPathUtils.findRadioByValueInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findRadioByValue(value);
			}
		default:
			throw new LocatorFormatException("For radio \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * An ExtJS checkbox accepts text or value only, with an optional container prefix.
	 */
	protected String extjscheckbox(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsCheckboxByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsCheckboxByText(value);
			}
		default:
			throw new LocatorFormatException("For extjscheckbox \"" + by.getText() + "\" is not supported.");
		}	
	}
	
	/**
	 * A checkbox accepts name, or text or value. Text and value both go to the findCheckboxByValue
	 * calls.
	 */
	protected String checkbox(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			if(result.isDivExpression()){	
				return XPathUtils.findCheckboxByNameInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findCheckboxByName(value);
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){	
				return XPathUtils.findCheckboxByValueInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findCheckboxByValue(value);
			}
		default:
			throw new LocatorFormatException("For checkbox \"" + by.getText() + "\" is not supported.");
		}	
	}
	
	/**
	 * An ExtJS date button accepts name, or text or value, each with an optional container prefix.
	 */
	protected String extjsdatebutton(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsDateButtonByNameInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsDateButtonByName(value);
			}
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsDateButtonByValueInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsDateButtonByValue(value);
			}
		default:
			throw new LocatorFormatException("For extjsdatebutton \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * A link accepts text or value only, with an optional container prefix.
	 */
	protected String link(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){	
				return XPathUtils.findLinkByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findLinkByText(value);
			}
		default:
			throw new LocatorFormatException("For link \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * An HTML editor accepts id or default. For id with a container prefix only the part after
	 * '//' is used and the container is dropped, so "form//editor1" resolves the same as
	 * "editor1". Default with a prefix uses only the container id.
	 */
	protected String extjshtmleditor(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case ID:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsHtmlEditorById(result.getValue());
			} else {
				return XPathUtils.findExtJsHtmlEditorById(value);
			}
		case DEFAULT:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsHtmlEditorInDiv(result.getDivId());
			} else {
				return XPathUtils.findExtJsHtmlEditor();
			}
		default:
			throw new LocatorFormatException("For extjshtmleditor \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * A text area accepts name or id. Name honours a container prefix, but as in extjshtmleditor
	 * an id with a prefix keeps only the part after '//'.
	 */
	protected String textarea(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			if(result.isDivExpression()){	
				return XPathUtils.findTextAreaByNameInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findTextAreaByName(value);
			}
		case ID:
			if(result.isDivExpression()){	
				return XPathUtils.findTextAreaById(result.getValue());
			} else {
				return XPathUtils.findTextAreaById(value);
			}
		default:
			throw new LocatorFormatException("For textarea \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * An ExtJS color option accepts text or value only, with an optional container prefix.
	 */
	protected String extjscoloroption(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
		case VALUE:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsColorPickerLinkByValueInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsColorPickerLinkByValue(value);
			}
		default:
			throw new LocatorFormatException("For extjscoloroption \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * An ExtJS slider accepts id or default. The id form calls findDivById and drops any container
	 * prefix, while default with a prefix uses only the container id.
	 */
	protected String extjsslider(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case ID:
			if(result.isDivExpression()){
				return XPathUtils.findDivById(result.getValue());
			} else {
				return XPathUtils.findDivById(value);
			}
		case DEFAULT:
			if(result.isDivExpression()){
				return XPathUtils.findExtJsSliderInDiv(result.getDivId());
			} else {
				return XPathUtils.findExtJsSlider();
			}
		default:
			throw new LocatorFormatException("For extjsslider \"" + by.getText() + "\" is not supported.");
		}
	}

	/**
	 * A touch button accepts id, text and occurrence. VALUE is not grouped with TEXT here, so it
	 * reaches the generic exception. Occurrence needs an integer after any prefix; for example,
	 * "toolbar//2" calls findTouchButtonByOccurrenceInDiv(2, "toolbar"). As with the slider, the
	 * id form drops the container.
	 */
	protected String touchbutton(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case ID:
			if(result.isDivExpression()){
				return XPathUtils.findDivById(result.getValue());
			} else {
				return XPathUtils.findDivById(value);
			}
		case TEXT:
			if(result.isDivExpression()){
				return XPathUtils.findTouchButtonByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findTouchButtonByText(value);
			}
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findTouchButtonByOccurrenceInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a touchbutton by occurrence must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findTouchButtonByOccurrence(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a touchbutton by occurrence must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For touchbutton \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * A touch spinner up control accepts id, default and occurrence. Default with a prefix uses
	 * only the container id, and occurrence follows the same integer rule as touchbutton.
	 */
	protected String touchspinnerup(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case ID:
			if(result.isDivExpression()){
				return XPathUtils.findDivById(result.getValue());
			} else {
				return XPathUtils.findDivById(value);
			}
		case DEFAULT:
			if(result.isDivExpression()){
				return XPathUtils.findTouchSpinnerUpByDefaultInDiv(result.getDivId());
			} else {
				return XPathUtils.findTouchSpinnerUpByDefault();
			}
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findTouchSpinnerUpByOccurrenceInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a touchspinnerup by occurrence must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findTouchSpinnerUpByOccurrence(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a touchspinnerup by occurrence must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For touchspinnerup \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * Matches touchspinnerup case for case; the two differ only in the XPathUtils calls and the
	 * error text.
	 */
	protected String touchspinnerdown(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case ID:
			if(result.isDivExpression()){
				return XPathUtils.findDivById(result.getValue());
			} else {
				return XPathUtils.findDivById(value);
			}
		case DEFAULT:
			if(result.isDivExpression()){
				return XPathUtils.findTouchSpinnerDownByDefaultInDiv(result.getDivId());
			} else {
				return XPathUtils.findTouchSpinnerDownByDefault();
			}
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findTouchSpinnerDownByOccurrenceInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a touchspinnerdown by occurrence must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findTouchSpinnerDownByOccurrence(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a touchspinnerdown by occurrence must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For touchspinnerdown \"" + by.getText() + "\" is not supported.");
		}	
	}
	
	/**
	 * Serves the touch checkbox, date button and select kinds, and all of them get the
	 * findTouchCheckbox XPath whatever component is passed. Name lookups honour a container
	 * prefix, while id lookups keep only the part after '//'.
	 */
	protected String touchcheckbox(ByType by, String value, String component) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case NAME:
			if(result.isDivExpression()){	
				return XPathUtils.findTouchCheckboxByNameInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findTouchCheckboxByName(value);
			}
		case ID:
			if(result.isDivExpression()){
				return XPathUtils.findTouchCheckboxById(result.getValue());
			} else {
				return XPathUtils.findTouchCheckboxById(value);
			}
		default:
			throw new LocatorFormatException("For " + component + " \"" + by.getText() + "\" is not supported.");
		}	
	}


	/**
	 * A touch radio accepts only raw XPath or occurrence. The occurrence must be an integer after
	 * any container prefix.
	 */
	protected String touchradio(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findTouchRadioByOccurrenceInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a touchradio by occurrence must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findTouchRadioByOccurrence(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a touchradio by occurrence must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For touchradio \"" + by.getText() + "\" is not supported.");
		}	
	}


	/**
	 * A touch list item accepts only raw XPath or text, so VALUE reaches the generic exception.
	 */
	protected String touchlistitem(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
			if(result.isDivExpression()){	
				return XPathUtils.findTouchListItemByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findTouchListItemByText(value);
			}
		default:
			throw new LocatorFormatException("For touchlistitem \"" + by.getText() + "\" is not supported.");
		}
	}
	
	/**
	 * A touch slider accepts only raw XPath or occurrence, and it uses the same integer rule as
	 * touchradio.
	 */
	protected String touchslider(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findTouchSliderByOccurrenceInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a touchslider by occurrence must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findTouchSliderByOccurrence(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a touchslider by occurrence must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For touchslider \"" + by.getText() + "\" is not supported.");
		}	
	}
	
	/**
	 * A file field accepts text, default and occurrence. The text calls are spelled Filefield,
	 * while the default and occurrence calls are spelled FileField. Default with a prefix uses
	 * only the container id.
	 */
	protected String extjsfilefield(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsFilefieldByButtonTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsFilefieldByButtonText(value);
			}
		case DEFAULT:
			if(result.isDivExpression()){
				return XPathUtils.findExtJsFileFieldByDefaultInDiv(result.getDivId());
			} else {
				return XPathUtils.findExtJsFileFieldByDefault();
			}
		case OCCURRENCE:
			if(result.isDivExpression()){
				if(isInteger(result.getValue())){
					return XPathUtils.findExtJsFileFieldByOccurrenceInDiv(Integer.parseInt(result.getValue()), result.getDivId());
				} else {
					throw new LocatorFormatException("The value when locating a extjsfilefield by occurrence must be an integer, which " + (result.getValue()) + " is not.");	
				}
			} else {
				if(isInteger(value)){
					return XPathUtils.findExtJsFileFieldByOccurrence(Integer.parseInt(value));
				} else {
					throw new LocatorFormatException("The value when locating a extjsfilefield by occurrence must be an integer, which " + (value) + " is not.");	
				}	
			}
		default:
			throw new LocatorFormatException("For extjsfilefield \"" + by.getText() + "\" is not supported.");
		}	
	}

	/**
	 * An ExtJS panel accepts only raw XPath or text, with an optional container prefix.
	 */
	protected String extjspanel(ByType by, String value) throws LocatorFormatException {
		DivResult result = handleDivEmbed(value);
		switch (by) {
		case XPATH:
			return value;
		case TEXT:
			if(result.isDivExpression()){	
				return XPathUtils.findExtJsPanelByTextInDiv(result.getValue(), result.getDivId());
			} else {
				return XPathUtils.findExtJsPanelByText(value);
			}
		default:
			throw new LocatorFormatException("For extjspanel \"" + by.getText() + "\" is not supported.");
		}	
	}

}
