/*
 * Writes one HTML report per executable test suite into a gwen-output folder under the build
 * directory, with the classpath stylesheet copied into the page head. output walks suite, then
 * test-case groups, then test cases, then actions, writing a heading and the group URL for each
 * test case followed by a five-column table with one row per action. All text goes through print
 * and println, and user text goes through escape. The report file is recorded on the suite before
 * any writing starts.
 */
package com.evnolia.automation.framework.gwen.business.report;

import com.evnolia.automation.framework.RuntimeProperties;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.action.CommandLineAction;
import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCase;
import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCaseAction;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableTestSuite;
import com.evnolia.automation.framework.gwen.domain.execute.TestCaseGroup;
import com.evnolia.automation.util.VariableUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

public class ExecutableTestSuiteReport {

    /**
     * Used only to log exceptions raised while writing the report.
     */
    private static Logger log = Logger.getLogger(ExecutableTestSuiteReport.class);

    /**
     * Supplies the build directory that the report folder is created under.
     */
    private RuntimeProperties properties = RuntimeProperties.getInstance();

    /**
     * Line terminator appended by println, so the HTML uses CRLF line endings.
     */
    public static final String END = "\r\n";

    /** 
     * Output an HTML report for an executable test suite
     */
    public void output(ExecutableTestSuite suite) {
        
        // The build directory must already exist, because mkdir below creates only the final
        // gwen-output folder.
        File outputDir = new File(properties.getBuildDirectory() + File.separator + 
            "gwen-output");
        // The result is ignored, so an existing folder is simply reused.
        outputDir.mkdir();

        // A suite named "login.feature" becomes "login", giving the report file
        // gwen-output/login.html.
        String fileName = FilenameUtils.removeExtension(suite.getName());
        File output = new File(outputDir.getAbsoluteFile() + File.separator + fileName + ".html");
        // Set before writing begins, so the suite points at this file even if writing later fails.
        suite.setReportFile(output);
        
        try {

            // The stylesheet is inlined into the head, so the report needs no separate CSS file
            // next to it.
            InputStream in = getClass().getClassLoader().getResourceAsStream("com/evnolia/automation/framework/gwen/business/report/style.css");
            String css = IOUtils.toString(in, "UTF-8");
            in.close();
            
            // Written as UTF-8 to match the charset declared in the meta tag below.
            BufferedWriter out = new BufferedWriter(new FileWriter(output, StandardCharsets.UTF_8));
            println(out, "<html>");
            println(out, "<head>");
            println(out, "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />");
            println(out, "<title>" + escape(suite.getName()) +  "</title>");
            println(out, "<style type=\"text/css\">");
            println(out, css);
            println(out, "</style>");
            println(out, "</head>");
            println(out, "<body>");

            // TestCaseGroup has the URL to the place where the test was conducted. 
            // We want to output a heading for the group and then 1 or more test cases
            // underneath
            for (TestCaseGroup group : suite.getTestGroups()) {
                
                // The URL may contain variables, so report it with the suite's
                // variable values substituted in
                String url = VariableUtils.replace(group.getUrl(), suite.getVariables());

                // Now write out the output for each test case, which contains a list of
                // the actions which resulted from the actual steps originally written
                for (BrowserTestCase testCase : group.getCases()) {

                    // Title for the report
                    println(out, "<h2>" + escape(testCase.getName()) + "</h2>");
                    // The group URL is repeated under the heading of every test case in that
                    // group.
                    println(out, escape(url) + "<br />");
                    
                    // The datagrid class hooks the table into the inlined stylesheet.
                    println(out, "<div class=\"datagrid\">");
                    println(out, "<table>");
                    println(out, "<thead>");
                    println(out, "<tr>");
                    // Five header cells, so every action row below must emit exactly five cells to
                    // stay aligned.
                    println(out, "<th>Line</th> <th>Action</th> <th>XPath</th> <th>Result</th> <th>Messages</th>");
                    println(out, "</tr>");
                    println(out, "</thead>");

                    println(out, "<tbody>");
                    
                    // Odd/Even display
                    boolean alt = false;
                    
                    // Write each action output
                    for (BrowserTestCaseAction action : testCase.getActions()) {

                        // alt starts false, so the first, third and fifth rows get class "alt" and
                        // the rows in between are plain.
                        if (alt == true) {
                            println(out, "<tr>");
                        } else {
                            println(out, "<tr class=\"alt\">");
                        }
                        
                        // If it wasn't executed, the message is grey...ish
                        String color = "";
                        // Text colour for the non-result cells: grey when the action never ran,
                        // red when it ran with an error, black otherwise.
                        if (!action.isExecuted()) {
                            color = "#999999";
                        } else {
                            if (action.hasError()) {
                                color = "red";
                            } else {
                                color = "black";
                            }
                        }
                        String fontColor = "<font color=\"" + color + "\">";

                        // Line 
                        int lineNumber = action.getLine().getLineNumber();
                        // A line number of -1 is shown as a dash instead of the number.
                        String lineText = lineNumber + "";
                        if (lineNumber == -1) {
                            lineText = "-";
                        }
                        // Cells use print rather than println, so a row's cells sit on one source
                        // line until the closing tr.
                        print(out, "<td>" + fontColor + lineText + "</font></td>");

                        // The naked sentence that came from the original feature file,
                        // without any concatenation of xpath information
                        print(out, "<td>" + fontColor + escape(action.getLine().getOriginal()) + "</font></td>");

                        // Xpath
                        print(out, "<td>" + fontColor + escape(action.getXpath()) + "</font></td>");

                        // Result of the action or exception occurred
                        if (action.getAction().getType().equals(ActionType.SCREENSHOT) &&
                                action.getFile() != null) {
                            String location = "screenshots" + "/" + action.getFile();
                            print(out, 
                                "<td><a target=\"_blank\" href=\"" + location + "\">" + 
                                "<img src=\"" + location + "\" style=\"max-height:100px;\"/> " +
                                "</a>" + "</td>");

                        } else {
                            
                            // Command-line actions show their captured result text in a pre block,
                            // whether or not they ran.
                            if (action.getAction().getType().equals(ActionType.COMMAND_LINE)) {
                                
                                // The cast relies on every action of type COMMAND_LINE being a
                                // CommandLineAction.
                                CommandLineAction cAction = (CommandLineAction)action.getAction();
                                String text = cAction.getResult();
                                print(out, "<td><pre>" + StringEscapeUtils.escapeXml(text) + "</pre></td>");

                            } else {
                            
                                // Status mark for other actions: grey dash if not run, red cross
                                // (U+2717) on error, green check (U+2713) on success.
                                if (!action.isExecuted()) {
                                    print(out, "<td><font size=\"5\" color=\"#ddddcc\">-</font></td>");                                
                                } else {
                                    if (action.hasError()) {
                                        print(out, "<td><font size=\"5\" color=\"red\">&#x2717;</font></td>");
                                    } else {
                                        print(out, "<td><font size=\"5\" color=\"green\">&#x2713;</font></td>");
                                    }
                                }
                            }
                        }

                        // The Messages column follows the same three cases as the colour: "Not
                        // Executed", the exception message, or "None".
                        if (!action.isExecuted()) {
                            print(out, "<td>" + fontColor + "<i>Not Executed</i>" + "</font></td>");
                        } else if (action.hasError()) {
                            // Relies on getException returning an exception whenever hasError is
                            // true.
                            print(out, 
                                "<td>" + fontColor + escape(action.getException().getMessage()) + "</font></td>");
                        } else {
                            print(out, "<td>" + fontColor + "None" + "</font></td>");
                        }
                        
                        println(out, "</tr>");
                        
                        // Flipping after each row gives the alternating odd/even striping.
                        alt = !alt;
                    }
                    
                    println(out, "</tbody>");

                    println(out, "</table>");
                    println(out, "</div>");
                    
                    // Two line breaks separate one test case's table from the next heading.
                    println(out, "<br />");
                    println(out, "<br />");
                }
            }

            
            println(out, "</body>");
            println(out, "</html>");
            
            // Closing flushes the buffered writer; the file is complete only after this.
            out.close();
            
        } catch (Exception e) {
            // Any exception, such as a missing stylesheet or a write failure, is logged and
            // swallowed, so output returns normally and the caller gets no signal.
            log.error("", e);
        }
    }

    /** 
     * Println to output the report
     */
    protected void println(BufferedWriter out, String value) throws IOException {
        // Appends END, so each call ends one line of the HTML source.
        out.write(value + END);
    }

    /** 
     * Print to the output report
     */
    protected void print(BufferedWriter out, String value) throws IOException {
        // Writes the value with no terminator, so that several cells can share one line.
        out.write(value);
    }
    
    /** 
     * Escape string for output into an HTML report
     */
    protected String escape(String text) {
        // Replaces the XML special characters with entities, for example "a<b" becomes "a&lt;b",
        // so that step text and XPaths cannot break the markup.
        return StringEscapeUtils.escapeXml(text);
    }
}
