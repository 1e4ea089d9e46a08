/*
 * Builds XPath expression strings for finding form controls, tables, grids, message boxes and
 * other widgets in an HTML page; it only returns text and never reads a document. The private
 * helpers each give a relative step with no leading axis, such as input[@name='x']. The public
 * find methods turn these into full paths in one of three ways: prefixing "//" to search the whole
 * document, prefixing a div chosen by id plus "/descendant::" to search only inside that div, or
 * wrapping the path in parentheses and adding a position to pick the n-th match in the document.
 * Caller strings go verbatim between single quotes in the expression, and int arguments become
 * 1-based XPath positions. No state is kept, so the methods can be called in any order.
 */
package com.evnolia.automation.util;

public class XPathUtils {
    
    /**
     * The name attribute must equal the argument exactly; compare checkboxByName, which accepts
     * any name that merely contains it.
     */
    private static String inputByName(String name) {
        return "input[@name='" + name + "']";
    }
    
    /**
     * The whole class attribute must equal the argument, so an input with class "a b" is not found
     * by inputByClass("a").
     */
    private static String inputByClass(String name) {
        return "input[@class='" + name + "']";
    }
    
    /**
     * The id must match exactly; every InDiv method uses this step as its scope, so a page with
     * repeated ids is searched inside each of those divs.
     */
    private static String divById(String id) {
        return "div[@id='" + id + "']";
    }
    
    /**
     * contains(.,...) tests the button's full string value, which includes the text of child
     * elements, and matches substrings: "Save" also finds a button reading "Save all".
     */
    private static String buttonByText(String text) {
        return "button[contains(.,'" + text + "')]";
    }

    private static String buttonByClass( String name ) {
        return "button[@class='" + name + "']";
    }
    
    /**
     * The menu is any div whose id starts with "menu", but the item's span text must equal the
     * argument exactly.
     */
    private static String extJsSplitButtonMenuItem(String text) {

        return "div[starts-with(@id, 'menu')]/descendant::a/span[text()='" + text + "']";
    }
    
    /**
     * The asterisk accepts any element name, so only the id prefix decides the match.
     */
    private static String extJsMessageBox() {
        return "*[starts-with(@id, 'messagebox')]";
    }
    
    /**
     * The position counts tr nodes along each table's descendant axis, so rows of inner tables are
     * counted too; tableRow(2) gives table/descendant::tr[2]. Zero or a negative value gives a
     * predicate that no node meets, because XPath positions start at 1.
     */
    private static String tableRow(int row) {
        return "table/descendant::tr[" + row + "]";
    }
    
    /**
     * Selects every row whose combined text contains the argument, so "12" also matches rows
     * holding "120" or "312".
     */
    private static String tableRow(String text) {
        return "table/descendant::tr[contains(.,'" + text + "')]";
    }
    
    /**
     * Builds on the row step: tableRowColumn(3, 2) yields table/descendant::tr[3]/td[2], the
     * second direct td child of the third row.
     */
    private static String tableRowColumn(int row, int column) {
        return tableRow(row) + "/td[" + column + "]";
    }
    
    /**
     * Skips rows entirely and returns any cell whose text contains the argument.
     */
    private static String tableRowColumn(String text) {
        return "table/descendant::td[contains(.,'" + text + "')]";
    }
    
    /**
     * The class test is a substring check, so a table carrying x-grid-table among other classes
     * still matches.
     */
    private static String extJsGrid() {
        return "table[contains(@class,'x-grid-table')]";
    }
    
    /**
     * Both conditions must hold on the same table: the grid class and text containing the argument
     * somewhere in its rows.
     */
    private static String extJsGrid(String text) {
        return "table[contains(@class,'x-grid-table') and contains(.,'" + text + "')]";
    }
    
    private static String extJsGridRow(int row) {
        return extJsGrid() + "/descendant::tr[" + row + "]";
    }
    
    private static String extJsGridRow(String text) {
        return extJsGrid() + "/descendant::tr[contains(.,'" + text + "')]";
    }    
    
    /**
     * Goes from a grid row picked by position to any img under it whose class contains
     * x-tree-expander.
     */
    private static String extJsGridRowExpansionNode(int row) {
        
        return extJsGridRow(row) + "/descendant::img[contains(@class,'x-tree-expander')]";
    }
    
    private static String extJsGridRowExpansionNode(String text) {
        
        return extJsGridRow(text) + "/descendant::img[contains(@class,'x-tree-expander')]";
    }
    
    /**
     * Walks from the input whose value contains the argument up to its nearest enclosing table
     * (ancestor::table[1] counts outward because ancestor is a reverse axis), then takes the
     * second td under that table in document order.
     */
    private static String extJsComboBoxButtonByValue(String value) {
        return "input[contains(@value,'" + value + "')]/ancestor::table[1]/descendant::td[2]";
    }
    
    /**
     * Same walk as the value form, but the input's name must equal the argument exactly.
     */
    private static String extJsComboBoxButtonByName(String name) {
        return "input[@name='" + name + "']/ancestor::table[1]/descendant::td[2]";
    }
    
    /**
     * The list container's class must be exactly x-boundlist-list-ct; the row is the position
     * among its li descendants, starting at 1.
     */
    private static String extJsComboItemByRow(int row) {
        return "div[@class='x-boundlist-list-ct']/descendant::li[" + row + "]";
    }
    
    private static String extJsComboItemByText(String text) {
        return "div[@class='x-boundlist-list-ct']/descendant::li[contains(.,'" + text + "')]";
    }
    
    private static String selectByName(String name) {
        return "select[@name='" + name + "']";
    }
    
    /**
     * Substring match on the value attribute, so "1" also finds options with value "10".
     */
    private static String optionByValue(String value) {
        return "option[contains(@value,'" + value + "')]";
    }
    
    private static String optionByText(String text) {
        return "option[contains(.,'" + text + "')]";
    }

    /**
     * Starts at every input whose class contains x-form-radio, climbs to its nearest td, looks in
     * that td for a label containing the text, climbs from the label to its nearest td and returns
     * every input there. The result is the inputs of a cell holding both a radio and the matching
     * label.
     */
    private static String extJsRadio( String text ) {
        return "input[contains(@class,'x-form-radio')]/ancestor::td[1]/descendant::label[contains(.,'" + text
                + "')]/ancestor::td[1]/descendant::input";
    }

    /**
     * Both tests are substring checks, so value "1" also matches radios with value "10" or "21".
     */
    private static String radioByValue( String value ) {
        return "input[contains(@value,'" + value + "') and contains(@type,'radio')]";
    }

    /**
     * Same climb as extJsRadio, but anchored on inputs whose class contains x-form-checkbox.
     */
    private static String extJsCheckboxByText(String text) {
        return "input[contains(@class,'x-form-checkbox')]/ancestor::td[1]/descendant::label[contains(.,'" + text
                + "')]/ancestor::td[1]/descendant::input";
    }
    
    /**
     * Unlike inputByName, the name test uses contains, so "agree" also finds an input named
     * "agreeTerms".
     */
    private static String checkboxByName(String name) {
        return "input[contains(@name,'" + name + "') and contains(@type,'checkbox')]";
    }

    private static String checkboxByValue( String value ) {
        return "input[contains(@value,'" + value + "') and contains(@type,'checkbox')]";
    }
    
    /**
     * Returns every div inside the nearest table around the matching input, not just one.
     */
    private static String extJsDateButtonByName( String name ) {
        return "input[contains(@name,'" + name + "')]/ancestor::table[1]/descendant::div";
    }
    
    private static String extJsDateButtonByValue( String value ) {
        return "input[contains(@value,'" + value + "')]/ancestor::table[1]/descendant::div";
    }
    
    private static String linkByText(String text) {
        return "a[contains(.,'" + text + "')]";
    }
    
    /**
     * Finds a button containing the text, climbs to its nearest enclosing div and selects every
     * input under that div.
     */
    private static String extJsFilefieldByButtonText(String text) {
        return buttonByText(text) + "/ancestor::div[1]/descendant::input";
    }
    
    private static String extJsFileField() {
        return "input[contains(@class,'x-form-file-input')]";
    }
    
    private static String extJsHtmlEditor() {
        
        return "iframe[contains(@class,'x-htmleditor-iframe')]";
    }
    
    /**
     * Exact id match on an iframe, with no class check.
     */
    private static String extJsHtmlEditorById(String id) {
        
        return "iframe[@id='" + id + "']";
    }
    
    /**
     * Name is a substring check here, while textAreaById needs an exact id.
     */
    private static String textAreaByName(String name) {
        
        return "textarea[contains(@name,'" + name + "')]";
    }
    
    private static String textAreaById(String id) {
        
        return "textarea[@id='" + id + "']";
    }
    
    private static String textAreaByText(String text) {
        
        return "textarea[contains(.,'" + text + "')]";
    }
    
    /**
     * The value is spliced into a class-name substring: "red" becomes a test for color-red.
     */
    private static String extJsColorPickerLinkByValue( String value ) {
        
        return "div[contains(@class,'x-color-picker')]/descendant::a[contains(@class,'color-" + value + "')]";
    }
    
    private static String extJsSlider() {
        
        return "div[contains(@class,'x-slider')]";
    }
    
    /**
     * Unlike buttonByText, the span's own text node must equal the argument exactly, so extra or
     * child text prevents a match.
     */
    private static String touchButtonByText( String text ) {
        
        return "div[contains(@class, 'x-button')]/descendant::span[text()='" + text + "']";
    }
    
    private static String touchSpinnerUp() {
        
        return "div[contains(@class, 'x-spinner-button-up')]";
    }
    
    private static String touchSpinnerDown() {
        
        return "div[contains(@class, 'x-spinner-button-down')]";
    }

    /**
     * Returns the nearest div enclosing each radio input rather than the input itself.
     */
    private static String touchRadio() {
        
        return "input[contains(@class, 'x-input-radio')]/ancestor::div[1]";
    }

    /**
     * The class and text checks apply to the same div, and both are substring tests.
     */
    private static String touchListItemByText(String text) {
        
        return "div[contains(@class, 'x-innerhtml') and contains(.,'" + text + "')]";
    }

    private static String touchSlider() {
        
        return "div[contains(@class, 'x-draggable')]";
    }

    /**
     * The span must be a direct child of a div, and its text must contain the argument.
     */
    private static String extJsPanel(String text) {
        
        return "div/span[contains(.,'" + text + "')]";
    }
    
    /**
     * A "//" prefix searches from the document root at any depth.
     */
    public static String findInputByName( String name ) {
        return "//" + inputByName( name );
    }
    
    public static String findInputById(String id) {
        return "//input[@id='" + id + "']";
    }
    
    public static String findInputByText(String text) {
        return "//input[contains(@value,'" + text + "')]";
    }

    public static String findInputByTextInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::input[contains(@value,'" + text + "')]";
    }

    public static String findInputByNameInDiv(String inputName, String divId) {
        return "//" + divById(divId) + "/descendant::" + inputByName(inputName);
    }

    public static String findInputByClass(String name) {
        return "//" + inputByClass(name);
    }

    public static String findInputByClassInDiv(String name, String divId) {
        return "//" + divById(divId) + "/descendant::" + inputByClass(name);
    }
    
    public static String findButtonByText( String text ) {
        return "//" + buttonByText( text );
    }
    
    public static String findButtonById(String id) {
        return "//button[@id='" + id + "']";
    }

    public static String findButtonByTextInDiv(String buttonText, String divId) {
        return "//" + divById(divId) + "/descendant::" + buttonByText( buttonText );
    }

    public static String findButtonByClass( String name ) {
        return "//" + buttonByClass( name );
    }

    public static String findButtonByClassInDiv( String name, String divId ) {
        return "//" + divById( divId ) + "/descendant::" + buttonByClass( name );
    }
    
    /**
     * The parentheses make the index count over all matching buttons in the document:
     * findButtonByTextOccurrence(2,"Save") gives (//button[contains(.,'Save')])[2], the second
     * such button in document order.
     */
    public static String findButtonByTextOccurrence( int index, String text ) {
        return "(//" + buttonByText( text ) + ")[" + index + "]";
    }
    
    public static String findExtJsSplitButtonMenuItem(String text) {
        return "//" + extJsSplitButtonMenuItem(text);
    }
    
    public static String findExtJsMessageBox() {
        return "//" + extJsMessageBox();
    }
    
    /**
     * Builds on the public findExtJsMessageBox, so the result already starts with "//" and only
     * buttons inside a message-box element match.
     */
    public static String findExtJsMessageBoxButtonByText(String text) {
        return findExtJsMessageBox() + "/descendant::" + buttonByText(text);
    }
    
    public static String findTableRow(int row) {
        return "//" + tableRow(row);
    }
    
    public static String findTableRow(String text) {
        return "//" + tableRow(text);
    }

    public static String findTableRowinDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::" + tableRow(text);
    }

    /**
     * The row position is counted within each table under the div, not across the div as a whole.
     */
    public static String findTableRowInDiv(int row, String divId) {
        return "//" + divById(divId) + "/descendant::" + tableRow(row);
    }
    
    public static String findTableRowColumn(int row, int column) {
        return "//" + tableRowColumn(row, column);
    }
    
    public static String findTableRowColumn(String text) {
        return "//" + tableRowColumn(text);
    }
    
    public static String findTableRowColumnInDiv(int row, int column, String divId) {
        return "//" + divById(divId) + "/descendant::" + tableRowColumn(row, column);
    }

    public static String findTableRowColumnInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::" + tableRowColumn(text);
    }

    /**
     * Returns every table inside the div, nested ones included.
     */
    public static String findTableInDiv(String divId) {
        return "//" + divById(divId) + "/descendant::table";
    }

    public static String findTable() {
        return "//table";
    }
    
    public static String findTableById(String id) {
        return "//table[@id='" + id + "']";
    }
    
    public static String findTableByText(String text) {
        return "//table[contains(.,'" + text + "')]";
    }
    
    public static String findTableByTextInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::table[contains(.,'" + text + "')]";
    }
    
    public static String findExtJsGrid() {
        return "//" + extJsGrid();
    }
    
    public static String findExtJsGridByText(String text) {
        return "//" + extJsGrid(text);
    }
    
    public static String findExtJsGridByTextInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsGrid(text);
    }

    public static String findExtJsGridInDiv(final String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsGrid();
    }

    public static String findExtJsGridRow(int row) {
        return "//" + extJsGridRow(row);
    }
    
    public static String findExtJsGridRow(String text) {
        return "//" + extJsGridRow(text);
    }
    
    /**
     * The row position counts within each grid table under the div.
     */
    public static String findExtJsGridRowInDiv(int row, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsGridRow(row);
    }

    public static String findExtJsGridRowInDiv(String rowText, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsGridRow(rowText);
    }
    
    public static String findExtJsGridRowExpansionNode(int row) {
        return "//" + extJsGridRowExpansionNode(row);
    }
    
    public static String findExtJsGridRowExpansionNodeInDiv(int row, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsGridRowExpansionNode(row);
    }
    public static String findExtJsGridRowExpansionNodeInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsGridRowExpansionNode(text);
    }
    
    public static String findExtJsGridRowExpansionNode(String text) {
        return "//" + extJsGridRowExpansionNode(text);
    }
    
    /**
     * The parenthesised [1] picks the first matching div in document order. An ancestor div's text
     * includes its children's text, and ancestors come first, so this is the outermost div
     * containing the text.
     */
    public static String findDivByText(String text) {
        return "(//div[contains(.,'" + text + "')])[1]";
    }
    
    public static String findDivById(String id) {
        return "//" + divById(id);
    }
    
    public static String findExtJsComboBoxButtonByValue(String value) {
        return "//" + extJsComboBoxButtonByValue(value);
    }
    
    public static String findExtJsComboBoxButtonByValueInDiv(String value, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsComboBoxButtonByValue(value);
    }
    
    public static String findExtJsComboBoxButtonByName(String name) {
        return "//" + extJsComboBoxButtonByName(name);
    }
    
    public static String findExtJsComboBoxButtonByNameInDiv(String name, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsComboBoxButtonByName(name);
    }
    
    public static String findExtJsComboItemByRow(int row) {
        return "//" + extJsComboItemByRow(row);
    }
    
    public static String findExtJsComboItemByText(String text) {
        return "//" + extJsComboItemByText(text);
    }
    
    public static String findSelectByName(String name) {
        return "//" + selectByName(name);
    }
    
    public static String findSelectByNameInDiv(String name, String divId) {
        return "//" + divById(divId) + "/descendant::" + selectByName(name);
    }
    
    public static String findOptionByValue(String value) {
        return "//" + optionByValue(value);
    }
    
    /**
     * The second argument is the select's name, not the option's; the option's value is matched as
     * a substring.
     */
    public static String findOptionByValueInSelect(String value, String name) {
        return "//" + selectByName(name) + "/descendant::" + optionByValue(value);
    }
    
    public static String findOptionByText(String text) {
        return "//" + optionByText(text);
    }
    
    public static String findOptionByTextInSelect(String text, String name) {
        return "//" + selectByName(name) + "/descendant::" + optionByText(text);
    }
    
    /**
     * Without parentheses the position counts per select, so each select sharing the name can
     * supply its own n-th option.
     */
    public static String findOptionByRowInSelect(int row, String name) {
        return "//" + selectByName(name) + "/descendant::" + "option[" + row + "]";
    }
    
    /**
     * Counts options across the whole document, whatever select holds them.
     */
    public static String findOptionByRow(int row) {
        return "(//option)[" + row + "]";
    }
    
    /**
     * Gives every input in a cell that holds both a radio and a label containing the text; see
     * extJsRadio.
     */
    public static String findExtJsRadioByText(String text) {
        return "//" + extJsRadio(text);
    }

    public static String findExtJsRadioByTextInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsRadio(text);
    }
    
    public static String findRadioByValue(String value) {
        return "//" + radioByValue(value);
    }

    public static String findRadioByValueInDiv(String value, String divId) {
        return "//" + divById(divId) + "/descendant::" + radioByValue(value);
    }

    public static String findExtJsCheckboxByText(String text) {
        return "//" + extJsCheckboxByText(text);
    }

    public static String findExtJsCheckboxByTextInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsCheckboxByText(text);
    }
    
    public static String findCheckboxByName(String name) {
        return "//" + checkboxByName(name);
    }

    public static String findCheckboxByNameInDiv(String name, String divId) {
        return "//" + divById(divId) + "/descendant::" + checkboxByName(name);
    }
    
    public static String findCheckboxByValue(String value) {
        return "//" + checkboxByValue(value);
    }

    public static String findCheckboxByValueInDiv(String value, String divId) {
        return "//" + divById(divId) + "/descendant::" + checkboxByValue(value);
    }
    
    public static String findExtJsDateButtonByName(String name) {
        return "//" + extJsDateButtonByName(name);
    }

    public static String findExtJsDateButtonByNameInDiv(String name, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsDateButtonByName(name);
    }
    
    public static String findExtJsDateButtonByValue(String value) {
        return "//" + extJsDateButtonByValue(value);
    }

    public static String findExtJsDateButtonByValueInDiv(String value, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsDateButtonByValue(value);
    }
    
    public static String findLinkByText(String text) {
        return "//" + linkByText(text);
    }

    public static String findLinkByTextInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::" + linkByText(text);
    }
    
    /**
     * Gives the inputs under the div that directly or indirectly wraps the button with that text.
     */
    public static String findExtJsFilefieldByButtonText(String text) {
        return "//" + extJsFilefieldByButtonText(text);
    }
    
    public static String findExtJsFilefieldByButtonTextInDiv(String text, String divId) {
        return "//" + divById(divId) + "/descendant::" + extJsFilefieldByButtonText(text);
    }
    
    public static String findExtJsFileFieldByDefault() {
        
        return "//" + extJsFileField();
    }
    
    public static String findExtJsFileFieldByDefaultInDiv(String divId) {
        
        return "//" + divById(divId) + "/descendant::" + extJsFileField();
    }
    
    /**
     * Parenthesised, so index picks the n-th file input in the whole document.
     */
    public static String findExtJsFileFieldByOccurrence(int index) {
        
        return "(//" + extJsFileField() + ")[" + index + "]";
    }
    
    /**
     * Without parentheses the index applies among each matching div's descendants after the class
     * filter: index 2 gives the second file input under that div.
     */
    public static String findExtJsFileFieldByOccurrenceInDiv(int index, String divId) {
        
        return "//" + divById(divId) + "/descendant::" + extJsFileField() + "["+ index +"]";
    }
    
    public static String findExtJsHtmlEditor() {
        
        return "//" + extJsHtmlEditor();
    }
    
    public static String findExtJsHtmlEditorInDiv(String divId) {
        
        return "//" + divById(divId) + "/descendant::" + extJsHtmlEditor();
    }
    
    public static String findExtJsHtmlEditorById(String id) {
        
        return "//" + extJsHtmlEditorById(id);
    }
    
    public static String findTextAreaByName(String name) {
        
        return "//" + textAreaByName(name);
    }
    
    public static String findTextAreaByNameInDiv(String name, String divId) {
        
        return "//" + divById(divId) + "/descendant::" + textAreaByName(name);
    }
    
    public static String findTextAreaById(String id) {
        
        return "//" + textAreaById(id);
    }
    
    public static String findTextAreaByText(String text) {
        
        return "//" + textAreaByText(text);
    }
    
    public static String findTextAreaByTextInDiv(String text, String divId) {
        
        return "//" + divById(divId) + "/descendant::" + textAreaByText(text);
    }
    
    public static String findExtJsColorPickerLinkByValue( String value ) {
        
        return "//" + extJsColorPickerLinkByValue( value );
    }
    
    public static String findExtJsColorPickerLinkByValueInDiv( String value, String divId ) {
        
        return "//" + divById(divId) + "/descendant::" + extJsColorPickerLinkByValue( value );
    }
    
    public static String findExtJsSlider() {
        
        return "//" + extJsSlider();
    }
    
    public static String findExtJsSliderInDiv(String divId) {
        
        return "//" + divById(divId) + "/descendant::" + extJsSlider();
    }
    
    public static String findTouchButtonByText(String text) {
        
        return "//" + touchButtonByText(text);
    }

    public static String findTouchButtonByTextInDiv(String text, String divId) {

        return "//" + divById(divId) + "/descendant::" + touchButtonByText(text);
    }
    
    /**
     * Counts every div whose class contains x-button across the document, with no text check.
     */
    public static String findTouchButtonByOccurrence(int index) {
        
        return "(//div[contains(@class, 'x-button')])[" + index + "]";
    }
    
    public static String findTouchButtonByOccurrenceInDiv(int index, String divId) {
        
        // The index applies within the scoped div, not across the document.
        return "//" + divById(divId) + "/descendant::div[contains(@class, 'x-button')][" + index + "]";
    }
    
    public static String findTouchSpinnerUpByDefault() {
        
        return "//" + touchSpinnerUp();
    }
    
    public static String findTouchSpinnerUpByDefaultInDiv(String divId) {
        
        return "//" + divById(divId) + "/descendant::" + touchSpinnerUp();
    }
    
    public static String findTouchSpinnerUpByOccurrence(int index) {
        
        // (//div[contains(@class, 'x-spinner-button-up')])[1] is the first up-spinner in the
        // document.
        return "(//" + touchSpinnerUp() + ")[" + index + "]";
    }
    
    public static String findTouchSpinnerUpByOccurrenceInDiv(int index, String divId) {
        
        // The index counts up-spinners under each div with that id.
        return "//" + divById(divId) + "/descendant::" + touchSpinnerUp() + "[" + index + "]";
    }
    
    public static String findTouchSpinnerDownByDefault() {
        
        return "//" + touchSpinnerDown();
    }
    
    public static String findTouchSpinnerDownByDefaultInDiv(String divId) {
        
        return "//" + divById(divId) + "/descendant::" + touchSpinnerDown();
    }
    
    public static String findTouchSpinnerDownByOccurrence(int index) {
        
        // Counts down-spinners across the whole document in document order.
        return "(//" + touchSpinnerDown() + ")[" + index + "]";
    }
    
    public static String findTouchSpinnerDownByOccurrenceInDiv(int index, String divId) {
        
        return "//" + divById(divId) + "/descendant::" + touchSpinnerDown() + "[" + index + "]";
    }

    /**
     * Finds the input by exact name and returns its nearest enclosing div, the element the touch
     * checkbox, date and select finders share.
     */
    public static String findTouchCheckboxByName(String name) {

        return findInputByName(name) + "/ancestor::div[1]";
    }

    public static String findTouchCheckboxByNameInDiv(String name, String divId) {

        return findInputByNameInDiv(name, divId) + "/ancestor::div[1]";
    }

    public static String findTouchCheckboxById(String id) {

        return findInputById(id) + "/ancestor::div[1]";
    }

    /**
     * Gives the same expression as findTouchCheckboxByName; the date and select variants differ
     * only in name.
     */
    public static String findTouchDateButtonByName(String name) {

        return findTouchCheckboxByName(name);
    }

    public static String findTouchDateButtonByNameInDiv(String name, String divId) {

        return findTouchCheckboxByNameInDiv(name, divId);
    }

    public static String findTouchDateButtonById(String id) {

        return findTouchCheckboxById(id);
    }

    /**
     * Counts the divs around radio inputs across the whole document.
     */
    public static String findTouchRadioByOccurrence(int index) {

        return "(//" + touchRadio() + ")[" + index + "]";
    }

    public static String findTouchRadioByOccurrenceInDiv(int index, String divId) {

        // Unlike the other InDiv occurrence methods, the whole path is parenthesised, so index
        // counts matches across all divs with that id taken together, in document order.
        return "(//" + divById(divId) + "/descendant::" + touchRadio() + ")[" + index + "]";
    }

    /**
     * Delegates to the checkbox form, giving the nearest div around the named input.
     */
    public static String findTouchSelectByName(String name) {

        return findTouchCheckboxByName(name);
    }

    public static String findTouchSelectByNameInDiv(String name, String divId) {

        return findTouchCheckboxByNameInDiv(name, divId);
    }

    public static String findTouchSelectById(String id) {

        return findTouchCheckboxById(id);
    }

    /**
     * Any matching div anywhere in the page; text is a substring check.
     */
    public static String findTouchListItemByText(String text) {

        return "//" + touchListItemByText(text);
    }

    public static String findTouchListItemByTextInDiv(String text, String divId) {

        return "//" + divById(divId) + "/descendant::" + touchListItemByText(text);
    }

    /**
     * The index counts across the whole document because the path is parenthesised.
     */
    public static String findTouchSliderByOccurrence(int index) {

        return "(//" + touchSlider() + ")[" + index + "]";
    }

    public static String findTouchSliderByOccurrenceInDiv(int index, String divId) {

        // The index applies within each scoping div's descendants, as in the other unparenthesised
        // InDiv forms.
        return "//" + divById(divId) + "/descendant::" + touchSlider() + "[" + index + "]";
    }

    public static String findExtJsPanelByText(String text) {
        
        return "//" + extJsPanel(text);
    }
    
    public static String findExtJsPanelByTextInDiv(String text, String divId) {
        
        // The span's parent div may sit at any depth under the scoping div.
        return "//" + divById(divId) + "/descendant::" + extJsPanel(text);
    }
}
