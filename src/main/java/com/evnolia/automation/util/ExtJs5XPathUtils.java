package com.evnolia.automation.util;

import org.apache.log4j.Logger;

/**
 * ExtJs version 5 XPath
 */
public class ExtJs5XPathUtils {

    /**
     * Every builder logs its result at debug level and returns it unchanged, so turning logging
     * off changes no locator.
     */
    private static Logger log = Logger.getLogger(ExtJs5XPathUtils.class);

    /**
     * @param text
     * @return Find a button by text with contains expression.
     */
    private static String rootButtonByText(String text) {
        // The root steps have no leading axis. Callers prefix "//" or "/descendant::" to place
        // them.
        String xpath = "a[contains(@class,'x-btn') and contains(.,'" + text + "')]";

        return xpath;
    }

    private static String rootCheckbox() {
        String xpath = "input[contains(@role, 'checkbox')]";

        return xpath;
    }

    private static String rootComboBox() {
        return "input[contains(@role, 'combobox')]";
    }

    private static String rootRadio() {
        return "input[contains(@role, 'radio')]";
    }

    private static String rootSliderThumb() {
        return "div[contains(@class, 'x-slider-thumb')]";
    }

    /**
     * @param position
     * @param headerText
     * @return Find a tool in header by position and header text.
     */
    public static String findToolByPositionInHeaderByText(int position, String headerText) {
        // The parentheses make the index count all matches across the page in document order. With
        // position 2 the string ends in ")[2]". XPath positions start at 1, so 0 or a negative
        // value matches nothing.
        String xpath = "(//div[contains(.,'" + headerText + "')"
                + " and contains(@class,'x-panel-header')]/"
                + "descendant::img[contains(@class,'x-tool-img')])[" + position
                + "]";

        log.debug("findToolByPositionInHeaderByText: " + xpath);
        return xpath;
    }

    /**
     * @param headerText
     * @return Find a panel body by header text
     */
    public static String findPanelBodyByHeaderText(String headerText) {
        // The header is matched on a substring of its whole text, so "Orders" also finds a header
        // reading "Open Orders". ancestor::div[1] is the header's nearest enclosing div, and the
        // body is sought beneath it.
        String xpath = "//div[contains(.,'" + headerText + "') "
                + "and contains(@class,'x-panel-header')]/ancestor::div[1]/"
                + "descendant::div[contains(@class,'x-panel-body')]";

        log.debug("findPanelBodyByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param position
     * @param headerText
     * @return Find a header cell by position in grid identified by header
     *         text.
     */
    public static String findHeaderCellByPositionInGridByHeaderText(int position, String headerText) {
        // Only column headers that are also x-box-item count towards position.
        String xpath = "(//div[contains(.,'" + headerText + "') "
                + "and contains(@class,'x-panel-header')]"
                + "/ancestor::div[1]/descendant::"
                + "div[contains(@class,'x-column-header') "
                + "and contains(@class,'x-box-item')])[" + position + "]";

        log.debug("findHeaderCellByPositionInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param position
     * @param headerText
     * @return Find a row by position in grid identified by header text.
     */
    public static String findRowByPositionInGridByHeaderText(int position, String headerText) {
        String xpath = "(//div[contains(.,'" + headerText + "') "
                + "and contains(@class,'x-panel-header')]"
                + "/ancestor::div[1]/descendant::"
                + "table[contains(@class,'x-grid-item')])[" + position + "]";

        log.debug("findRowByPositionInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param row
     * @param column
     * @param headerText
     * @return Find a cell by row, column in grid identified by header text.
     */
    public static String findCellByRowAndColumnInGridByHeaderText(int row, int column, String headerText) {
        // row picks one x-grid-item table of the panel, and column then counts x-grid-cell cells
        // inside that single row. Row 3, column 2 gives "...)[3]/descendant::td[...])[2]".
        String xpath = "((//div[contains(.,'" + headerText + "') "
                + "and contains(@class,'x-panel-header')]/ancestor::div[1]"
                + "/descendant::table[contains(@class,'x-grid-item')])[" + row
                + "]/descendant::td[contains(@class,'x-grid-cell')])["
                + column + "]";

        log.debug("findCellByRowAndColumnInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param tooltip
     * @param row
     * @param headerText
     * @return Find an action icon by tooltip in row in grid identified by
     *         header text.
     */
    public static String findActionIconByTooltipInRowInGridByHeaderText(String tooltip, int row, String headerText) {
        // No index follows the icon step, so every matching icon in the chosen row is returned.
        String xpath = "(//div[contains(.,'" + headerText + "') "
                + "and contains(@class,'x-panel-header')]/ancestor::div[1]"
                + "/descendant::table[contains(@class,'x-grid-item')])["
                + row + "]/descendant::img[contains(@data-qtip,'" + tooltip
                + "')]";

        log.debug("findActionIconByTooltipInRowInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param headerText
     * @return Find rows in grid identified by header text.
     */
    public static String findRowsInGridByHeaderText(String headerText) {
        String xpath = "//div[contains(.,'" + headerText + "') and "
                + "contains(@class,'x-panel-header')]"
                + "/ancestor::div[1]/descendant::"
                + "table[contains(@class,'x-grid-item')]";

        log.debug("findRowsInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @return Find a message box.
     */
    public static String findMessageBox() {
        String xpath = "//div[contains(@class,'x-message-box') and contains(@class,'x-window')]";

        log.debug("findMessageBox: " + xpath);
        return xpath;
    }

    /**
     * @return Find a message box header.
     */
    public static String findMessageBoxHeader() {
        // Header, body and button lookups all hang beneath findMessageBox, so a change there moves
        // them all.
        String xpath = findMessageBox() + "/descendant::div[contains(@class,'x-header')]";

        log.debug("findMessageBoxHeader: " + xpath);
        return xpath;
    }

    /**
     * @return Find a message box body.
     */
    public static String findMessageBoxBody() {
        String xpath = findMessageBox()
                + "/descendant::div[contains(@class,'x-window-item') "
                + "and contains(@class,'x-container') ]";

        log.debug("findMessageBoxBody: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @return Find a button by text in message box.
     */
    public static String findMessageBoxButtonByText(String text) {
        String xpath = findMessageBox() + "/descendant::" + rootButtonByText(text);

        log.debug("findMessageBoxButtonByText: " + xpath);
        return xpath;
    }

    /**
     * @param headerText
     * @return Find a paging toolbar in grid identified by header text.
     */
    public static String findPagingToolbarInGridByHeaderText(String headerText) {
        // starts-with(@id, 'pagingtoolbar') keeps this apart from findToolbarInGridByHeaderText.
        // Its 'toolbar' prefix does not match ids that begin with 'pagingtoolbar'.
        String xpath = "//div[contains(.,'" + headerText + "') "
                + "and contains(@class,'x-panel-header')]/ancestor::div[1]"
                + "/descendant::div[contains(@class,'x-toolbar') "
                + "and starts-with(@id, 'pagingtoolbar')]";

        log.debug("findPagingToolbarInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param position
     * @param headerText
     * @return Find a button by position in paging toolbar in grid identified
     *         by header text.
     */
    public static String findButtonByPositionInPagingToolbarInGridByHeaderText(int position, String headerText) {
        // position counts x-btn links across the paging toolbar, in document order.
        String xpath = "("
                + findPagingToolbarInGridByHeaderText(headerText)
                + "/descendant::a[contains(@class,'x-btn')])[" + position + "]";

        log.debug("findButtonByPositionInPagingToolbarInGridByHeaderText: "
                + xpath);
        return xpath;
    }

    /**
     * @param headerText
     * @return Find a slider thumb in paging toolbar in grid identified by
     *         header text.
     */
    public static String findSliderThumbInPagingToolbarInGridByHeaderText(String headerText) {
        String xpath = findPagingToolbarInGridByHeaderText(headerText)
                + "/descendant::" + rootSliderThumb();

        log.debug("findSliderThumbInPagingToolbarInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param row
     * @param headerText
     * @return Find an expander by row in grid identified by header text.
     */
    public static String findExpanderByRowInGridByHeaderText(int row, String headerText) {
        String xpath = findRowByPositionInGridByHeaderText(row, headerText)
                + "/descendant::div[contains(@class,'x-grid-row-expander')]";

        log.debug("findExpanderByRowInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param row
     * @param headerText
     * @return Find a row body by row position in grid identified by header
     *         text.
     */
    public static String findRowBodyByRowPositionInGridByHeaderText(int row, String headerText) {
        String xpath = findRowByPositionInGridByHeaderText(row, headerText)
                + "/descendant::tr[contains(@class,'x-grid-rowbody-tr')]";

        log.debug("findRowBodyByRowPositionInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param headerText
     * @return Find a toolbar in grid identified by header text.
     */
    public static String findToolbarInGridByHeaderText(String headerText) {
        // Only toolbars whose id begins with 'toolbar' match, which leaves out paging toolbars.
        String xpath = "//div[contains(.,'" + headerText + "') "
                + "and contains(@class,'x-panel-header')]"
                + "/ancestor::div[1]/descendant::"
                + "div[contains(@class,'x-toolbar') and starts-with(@id, 'toolbar')]";

        log.debug("findToolbarInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param buttonText
     * @param headerText
     * @return Find a button by text in toolbar in grid identified by header
     *         text.
     */
    public static String findButtonByTextInToolbarInGridByHeaderText(String buttonText, String headerText) {
        String xpath = findToolbarInGridByHeaderText(headerText)
                + "/descendant::" + rootButtonByText(buttonText);

        log.debug("findButtonByTextInToolbarInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @return Find a button by text.
     */
    public static String findButtonByText(String text) {
        String xpath = "//" + rootButtonByText(text);

        log.debug("findButtonByText: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @param occurrence
     * @return Find a button by text and occurrence.
     */
    public static String findButtonByTextAndOccurrence(String text, int occurrence) {
        // occurrence counts matching buttons across the whole page, not within one container.
        String xpath = "(//" + rootButtonByText(text) + ")[" + occurrence + "]";

        log.debug("findButtonByTextAndOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @return Find a toast.
     */
    public static String findToast() {
        String xpath = "//div[contains(@class,'x-toast') and contains(@class,'x-window')]";

        log.debug("findToast: " + xpath);
        return xpath;
    }

    /**
     * @param position
     * @return Find an input by position in message box.
     */
    public static String findInputByPositionInMessageBox(int position) {
        // position counts inputs anywhere inside the message box, in document order.
        String xpath = "(" + findMessageBox() + "/descendant::input)["
                + position + "]";

        log.debug("findInputByPositionInMessageBox: " + xpath);
        return xpath;
    }

    /**
     * @param position
     * @return Find a text area by position in message box.
     */
    public static String findTextAreaByPositionInMessageBox(int position) {
        String xpath = "(" + findMessageBox() + "/descendant::textarea)["
                + position + "]";

        log.debug("findTextAreaByPositionInMessageBox: " + xpath);
        return xpath;
    }

    /**
     * @param label
     * @return Find a checkbox by form label.
     */
    public static String findCheckboxByFormLabel(String label) {
        // This climbs from any checkbox to the wrapper whose text contains the label, then returns
        // that wrapper's inputs.
        String xpath = "//" + rootCheckbox()
                + "/ancestor::div[contains(@class, 'x-form-cb-wrap-inner') "
                + "and contains(.,'" + label + "')]"
                + "/descendant::input";

        log.debug("findCheckboxByFormLabel: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find a combo box by occurrence.
     */
    public static String findComboBoxByOccurrence(int occurrence) {
        // occurrence counts combobox inputs across the whole page.
        String xpath = "(//" + rootComboBox() + ")[" + occurrence + "]";

        log.debug("findComboBoxByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param label
     * @return Find a combo box by form label.
     */
    public static String findComboBoxByFormLabel(String label) {
        // This returns the label element, not the combo input. findComboBoxButtonByFormLabel
        // climbs up from this label.
        String xpath = "//" + rootComboBox() + "/ancestor::div"
                + "/descendant::label[contains(.,'" + label + "')]";

        log.debug("findComboBoxByFormLabel: " + xpath);
        return xpath;
    }

    /**
     * @param label
     * @return Find a combo box button by form label.
     */
    public static String findComboBoxButtonByFormLabel(String label) {
        // ancestor::div[1] is the div closest to the label, and the trigger must sit beneath it.
        // Arrow and time triggers are both accepted.
        String xpath = findComboBoxByFormLabel(label)
                + "/ancestor::div[1]/descendant::div[contains(@class, 'x-form-arrow-trigger') "
                + "or contains(@class, 'x-form-time-trigger')]";

        log.debug("findComboBoxButtonByFormLabel: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find a combo box button by occurrence.
     */
    public static String findComboBoxButtonByOccurrence(int occurrence) {
        // This starts from the input itself, so it climbs two divs (ancestor::div[2]) to reach the
        // trigger, unlike the label variant.
        String xpath = findComboBoxByOccurrence(occurrence)
                + "/ancestor::div[2]/descendant::div[contains(@class, 'x-form-arrow-trigger') or "
                + "contains(@class, 'x-form-time-trigger')]";

        log.debug("findComboBoxButtonByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @return Find a combo box pop up.
     */
    public static String findComboBoxPopup() {
        // Floating lists left in the page are skipped by the style test, which only matches the
        // exact text 'display: none'.
        String xpath = "//div[contains(@class, 'x-boundlist-floating') and not(contains(@style, 'display: none'))]/descendant::*[contains(@class, 'x-boundlist-item')]";

        log.debug("findComboBoxPopup: " + xpath);
        return xpath;
    }

    /**
     * @param row
     * @return Find a combo box item by row.
     */
    public static String findComboBoxItemByRow(int row) {
        // Without parentheses, [row] applies to the descendant step. It selects the row-th item
        // within each visible list, not across all of them.
        String xpath = findComboBoxPopup() + "[" + row + "]";

        log.debug("findComboBoxItemByRow: " + xpath);
        return xpath;
    }

    /**
     * @param name
     * @return Find an input by name.
     */
    public static String findInputByName(String name) {
        // This delegates to XPathUtils. This class only adds the debug log.
        String xpath = XPathUtils.findInputByName(name);

        log.debug("findInputByName: " + xpath);
        return xpath;
    }

    /**
     * @param label
     * @return Find an input by form label.
     */
    public static String findInputByFormLabel(String label) {
        // Climbing every div ancestor of every input and back down to labels reaches the same
        // label many times. An XPath node-set holds each node once, so no duplicates result.
        String xpath = "//input/ancestor::div"
                + "/descendant::label[contains(.,'" + label + "')]"
                + "/ancestor::div[1]/descendant::input";

        log.debug("findInputByFormLabel: " + xpath);
        return xpath;
    }

    /**
     * @param label
     * @return Find a text area by form label.
     */
    public static String findTextAreaByFormLabel(String label) {
        String xpath = "//textarea/ancestor::div"
                + "/descendant::label[contains(.,'" + label + "')]"
                + "/ancestor::div[1]/descendant::textarea";

        log.debug("findTextAreaByFormLabel: " + xpath);
        return xpath;
    }

    /**
     * @param name
     * @return Find a text area by name.
     */
    public static String findTextAreaByName(String name) {
        String xpath = XPathUtils.findTextAreaByName(name);

        log.debug("findTextAreaByName: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @return Find a file field by button text.
     */
    public static String findFileFieldByButtonText(String text) {
        // The text test is on the button div itself. Inputs are then taken from its nearest
        // enclosing div.
        String xpath = "//div[contains(.,'" + text
                + "') and contains(@class,'x-btn')]"
                + "/ancestor::div[1]/descendant::input";

        log.debug("findFileFieldByButtonText: " + xpath);
        return xpath;
    }

    /**
     * @param label
     * @return Find radio by label.
     */
    public static String findRadioByLabel(String label) {
        // Same wrapper climb as findCheckboxByFormLabel, starting from radio inputs.
        String xpath = "//" + rootRadio()
                + "/ancestor::div[contains(@class, 'x-form-cb-wrap-inner') "
                + "and contains(.,'" + label + "')]"
                + "/descendant::input";

        log.debug("findRadioByLabel: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find a date picker by occurrence.
     */
    public static String findDatePickerByOccurrence(int occurrence) {
        // Pickers hidden with 'display: none' are skipped, so occurrence counts visible pickers
        // only.
        String xpath = "(//div[contains(@class, 'x-datepicker-default') and not(contains(@style, 'display: none'))])[" + occurrence + "]";

        log.debug("findDatePickerByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find a previous button in date picker by occurrence.
     */
    public static String findPrevButtonInDatePickerByOccurrence(int occurrence) {
        String xpath = findDatePickerByOccurrence(occurrence)
                + "/descendant::a[contains(@class, 'x-datepicker-prev')]";

        log.debug("findPrevButtonInDatePickerByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find the next button in date picker by occurrence.
     */
    public static String findNextButtonInDatePickerByOccurrence(int occurrence) {
        String xpath = findDatePickerByOccurrence(occurrence)
                + "/descendant::a[contains(@class, 'x-datepicker-next')]";

        log.debug("findNextButtonInDatePickerByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find the month button in date picker by occurrence.
     */
    public static String findMonthButtonInDatePickerByOccurrence(int occurrence) {
        // Within a date picker, the month button is the split button, identified by its id prefix.
        String xpath = findDatePickerByOccurrence(occurrence) + "/descendant::a[contains(@class, 'x-btn') and starts-with(@id, 'splitbutton')]";
        log.debug("findMonthButtonInDatePickerByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @param occurrence
     * @return Find the day button by text in date picker by occurrence.
     */
    public static String findDayButtonByTextInDatePickerByOccurrence(String text, int occurrence) {
        // The day text is a substring match, so "1" also matches days such as "10" and "21".
        String xpath = findDatePickerByOccurrence(occurrence) + "/descendant::a[contains(@role, 'button') and contains(.,'" + text + "')]";

        log.debug("findDayButtonByTextInDatePickerByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find a month picker by occurrence.
     */
    public static String findMonthPickerByOccurrence(int occurrence) {
        // Hidden month pickers are skipped, so occurrence counts visible ones only.
        String xpath = "(//div[contains(@class, 'x-monthpicker-default') and not(contains(@style, 'display: none'))])[" + occurrence + "]";

        log.debug("findMonthPickerByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @param occurrence
     * @return Find a month or year button by text in month picker by
     *         occurrence.
     */
    public static String findMonthOrYearButtonByTextInMonthPickerByOccurrence(String text, int occurrence) {
        String xpath = findMonthPickerByOccurrence(occurrence)
                + "/descendant::a[contains(@role, 'button') and contains(.,'" + text + "')]";

        log.debug("findMonthOrYearButtonByTextInMonthPickerByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @param occurrence
     * @return Find a button by text in month picker by occurrence.
     */
    public static String findButtonByTextInMonthPickerByOccurrence(String text, int occurrence) {
        String xpath = findMonthPickerByOccurrence(occurrence)
                + "/descendant::a[contains(@class, 'x-btn') and contains(.,'" + text + "')]";

        log.debug("findButtonByTextInMonthPickerByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @return Find a button menu.
     */
    public static String findButtonMenu() {
        // Menus are hidden through visibility rather than display, so this tests 'visibility:
        // hidden'.
        String xpath = "//div[contains(@class, 'x-menu-default') and not(contains(@style, 'visibility: hidden'))]";

        log.debug("findButtonMenu: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @return Find an option by text in a button menu.
     */
    public static String findOptionByTextInButtonMenu(String text) {
        String xpath = findButtonMenu() + "/descendant::a[contains(.,'" + text + "')]";
        log.debug("findOptionByTextInButtonMenu: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find a slider thumb by occurrence.
     */
    public static String findSliderThumbByOccurrence(int occurrence) {
        String xpath = "(//" + rootSliderThumb() + ")[" + occurrence + "]";

        log.debug("findSliderThumbByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param label
     * @return Find a slider thumb by form label.
     */
    public static String findSliderThumbByFormLabel(String label) {
        // This starts from any thumb, finds labels in any enclosing div, then returns the thumbs
        // under the label's nearest div.
        String xpath = "//" + rootSliderThumb()
                + "/ancestor::div/descendant::label[contains(.,'" + label
                + "')]/" + "ancestor::div[1]/descendant::"
                + rootSliderThumb();

        log.debug("findSliderThumbByFormLabel: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @return Find a label by text.
     */
    public static String findLabelByText(String text) {
        String xpath = "//label[contains(.,'" + text + "')]";

        log.debug("findLabelByText: " + xpath);
        return xpath;
    }

    /**
     * @return Find a multiselector dialog.
     */
    public static String findMultiSelectorDialog() {
        // A match needs all three: the 'multiselector' id prefix, a resizable panel, and no
        // 'display: none' style.
        String xpath = "//div[starts-with(@id, 'multiselector') and contains(@class,'x-panel-resizable') and not(contains(@style, 'display: none'))]";

        log.debug("findMultiSelectorDialog: " + xpath);
        return xpath;
    }

    /**
     * @return Find an input in multiselector dialog.
     */
    public static String findInputInMultiSelectorDialog() {
        String xpath = findMultiSelectorDialog() + "/descendant::input";

        log.debug("findInputInMultiSelectorDialog: " + xpath);
        return xpath;
    }

    /**
     * @param row
     * @return Find a row by position in multiselector dialog.
     */
    public static String findRowByPositionInMultiSelectorDialog(int row) {
        // row counts grid rows inside the visible dialog only.
        String xpath = "(" + findMultiSelectorDialog()
                + "/descendant::table[contains(@class,'x-grid-item')])["
                + row + "]";

        log.debug("findRowByPositionInMultiSelectorDialog: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @return Find a tool tip by text.
     */
    public static String findToolTipByText(String text) {
        // The text is a substring of the tip's whole text. Hidden tips are skipped.
        String xpath = "//div[contains(., '" + text + "') "
                + "and contains(@class,'x-tip-default') "
                + "and not(contains(@style, 'display: none'))]";

        log.debug("findToolTipByText: " + xpath);
        return xpath;
    }

    /**
     * @param tooltip
     * @param row
     * @param headerText
     * @return Find a tooltip in row by position in grid identified by header
     *         text.
     */
    public static String findToolTipInRowByPositionInGridByHeaderText(String tooltip, int row, String headerText) {
        String xpath = findRowByPositionInGridByHeaderText(row, headerText)
                + "/descendant::span[contains(@data-qtip, '" + tooltip + "')]";

        log.debug("findToolTipInRowByPositionInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @return Find a link by text.
     */
    public static String findLinkByText(String text) {
        String xpath = XPathUtils.findLinkByText(text);

        log.debug("findLinkByText: " + xpath);
        return xpath;
    }

    /**
     * @return Find a body.
     */
    public static String findBody() {
        String xpath = "//body";

        log.debug("findBody: " + xpath);
        return xpath;
    }

    /**
     * @return Find a reponsive menu button.
     */
    public static String findReponsiveMenuButton() {
        String xpath = "//div[contains(@class,'x-tool-after-title') and not(contains(@style, 'display: none'))]";

        log.debug("findReponsiveMenuButton: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @return Find a responsive menu item by text.
     */
    public static String findResponsiveMenuItemByText(String text) {
        String xpath = "//a[contains(.,'" + text
                + "') and contains(@class, 'x-menu-item-link')]";

        log.debug("findResponsiveMenuItemByText: " + xpath);
        return xpath;
    }

    /**
     * @param group
     * @param occurrence
     * @return Find a group in dynamic grid.
     */
    public static String findGroupInDynamicGrid(int group, int occurrence) {
        // Example: group 2, occurrence 1 gives
        // "(((//div[...dynamic-pl-grid])[1]/descendant::div[...x-grid-with-row-lines])[1]/descendant::div[...x-panel-default])[2]".
        // The middle [1] keeps only the first row-lines grid of that dynamic grid.
        String xpath = "(((//div[contains(@class, 'dynamic-pl-grid')])["
                + occurrence + "]"
                + "/descendant::div[contains(@class, 'x-grid-with-row-lines')])[1]"
                + "/descendant::div[contains(@class, 'x-panel-default')])["
                + group + "]";

        log.debug("findColumnInDynamicGrid: " + xpath);
        return xpath;
    }

    /**
     * @param position
     * @param group
     * @param occurrence
     * @return Find a header cell in dynamic grid.
     */
    public static String findHeaderCellInDynamicGrid(int position, int group, int occurrence) {
        // Headers hidden with 'display: none' are not counted, so position refers to visible
        // columns.
        String xpath = "(" + findGroupInDynamicGrid(group, occurrence)
                + "/descendant::div[contains(@class, 'x-column-header-default') "
                + "and not(contains(@style, 'display: none'))])["
                + position + "]";

        log.debug("findHeaderCellInDynamicGrid: " + xpath);
        return xpath;
    }

    /**
     * @param position
     * @param group
     * @param occurrence
     * @return Find a body cell in dynamic grid.
     */
    public static String findBodyCellInDynamicGrid(int position, int group, int occurrence) {
        // position counts every x-grid-cell in the group in document order, running across rows.
        String xpath = "(" + findGroupInDynamicGrid(group, occurrence)
                + "/descendant::td[contains(@class, 'x-grid-cell')])["
                + position + "]";

        log.debug("findBodyCellInDynamicGrid: " + xpath);
        return xpath;
    }

    /**
     * @param text
     * @param occurrence
     * @return Find a group header in dynamic grid.
     */
    public static String findGroupHeaderInDynamicGrid(String text, int occurrence) {
        // Only the first td containing the text is taken, even when several match.
        String xpath = "(((//div[contains(@class, 'dynamic-pl-grid')])["
                + occurrence + "]"
                + "/descendant::div[contains(@class, 'x-grid-with-row-lines')])[1]"
                + "/descendant::td[contains(.,'" + text + "')])[1]";

        log.debug("findGroupHeaderInDynamicGrid: " + xpath);
        return xpath;
    }

    /**
     * @param occurrence
     * @return Find a data view item by occurrence.
     */
    public static String findDataViewItemByOccurrence(int occurrence) {
        String xpath = "(//div[contains(@class, 'dataview-multisort-item')])["
                + occurrence + "]";

        log.debug("findDataViewItemByOccurrence: " + xpath);
        return xpath;
    }

    /**
     * @param rowText
     * @param headerText
     * @return Find a row by text in grid identified by header text.
     */
    public static String findRowByTextInGridByHeaderText(String rowText, String headerText) {
        // Any table under the panel whose text contains rowText matches, not only x-grid-item
        // rows, and no index is applied.
        String xpath = "//div[contains(.,'" + headerText + "') "
                + "and contains(@class,'x-panel-header')]"
                + "/ancestor::div[1]/descendant::"
                + "table[contains(.,'" + rowText + "')]";

        log.debug("findRowByTextInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param row
     * @param headerText
     * @return Find an expander in row in grid identified by header text.
     */
    public static String findExpanderInRowInGridByHeaderText(int row, String headerText) {
        // This uses the same row lookup as findExpanderByRowInGridByHeaderText, but seeks a tree
        // expander image instead of a row expander div.
        String xpath = findRowByPositionInGridByHeaderText(row, headerText)
                + "/descendant::img[contains(@class, 'x-tree-expander')]";

        log.debug("findExpanderInRowInGridByHeaderText: " + xpath);
        return xpath;
    }

    /**
     * @param row
     * @param headerText
     * @return Find an input in row in grid identified by header text.
     */
    public static String findInputInRowInGridByHeaderText(int row, String headerText) {
        String xpath = findRowByPositionInGridByHeaderText(row, headerText) + "/descendant::input";

        log.debug("findInputInRowInGridByHeaderText: " + xpath);
        return xpath;
    }
}
