/*
 * Runs an executable suite of browser test cases group by group and case by case, recording run
 * state, run time and failure flags on the suite, group and case, and notifying an optional
 * listener at the start and end of each level. Each case gets its own BaseSeleniumTest lifecycle:
 * the case's browser is set, setup runs, the group's URL is loaded, and the case's actions run in
 * order until the first failure. executeAction dispatches each action by type to a handler that
 * records the XPath and executed flag on the action before touching the page. Handlers turn driver
 * errors into ExecuteException so the caller can mark which action failed. The only shared state
 * is the static logger.
 */
package com.evnolia.automation.framework.gwen.business;

import com.evnolia.automation.framework.BaseSeleniumTest;
import com.evnolia.automation.framework.RuntimeProperties;
import com.evnolia.automation.framework.gwen.ExecutorListener;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.action.AssertAction;
import com.evnolia.automation.framework.gwen.domain.action.ClearAction;
import com.evnolia.automation.framework.gwen.domain.action.ClickAction;
import com.evnolia.automation.framework.gwen.domain.action.CommandLineAction;
import com.evnolia.automation.framework.gwen.domain.action.DragAndDropAction;
import com.evnolia.automation.framework.gwen.domain.action.SwitchAction;
import com.evnolia.automation.framework.gwen.domain.action.TypeAction;
import com.evnolia.automation.framework.gwen.domain.action.WaitAction;
import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCase;
import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCaseAction;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableTestSuite;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutionState;
import com.evnolia.automation.framework.gwen.domain.execute.TestCaseGroup;
import com.evnolia.automation.framework.gwen.domain.locator.WebElementType;
import com.evnolia.automation.framework.gwen.exception.ExecuteException;
import com.evnolia.automation.util.TestUtils;
import com.evnolia.automation.util.VariableUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.concurrent.FutureTask;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Action;
import org.openqa.selenium.interactions.Actions;

/**
 * Has no instance fields, so separate calls to execute share nothing through the instance; all
 * progress is written onto the suite, group, case and action objects passed in.
 */
public class TestExecutor {
	
	private static Logger log = Logger.getLogger(TestExecutor.class);	

	
	/**
	 * A null listener is allowed and every notification is skipped. Failures caught inside
	 * executeTestCaseInBrowser do not stop the loops, so later cases and groups still run, and
	 * each level ends RUN_COMPLETE whatever its outcome.
	 */
	public void execute(ExecutorListener listener, ExecutableTestSuite suite) {
		log.info("Executing test suite \""+suite.getName()+"\"");
		Date suiteStart = new Date();
		suite.setState(ExecutionState.RUNNING);
		
		if (listener != null) {
			listener.suiteExecutionBegin(suite);
		}
		
		
		for (TestCaseGroup group : suite.getTestGroups()) {
			log.info("Executing test group \""+group.getName()+"\"");
			Date groupStart = new Date();
			group.setState(ExecutionState.RUNNING);
			
			if (listener != null) {
				listener.groupExecutionBegin(group);
			}
			
			for (BrowserTestCase testCase : group.getCases()) {
				Date testStart = new Date();
				testCase.setState(ExecutionState.RUNNING);
				
				if (listener != null) {
					listener.testCaseBegin(testCase);
				}
				
				executeTestCaseInBrowser(suite, group, testCase); 

				Date testEnd = new Date();
				testCase.setState(ExecutionState.RUN_COMPLETE);

				// Millisecond difference divided by 1000.0 keeps fractions, e.g. start 10000 ms
				// and end 11500 ms give 1.5 seconds.
				double testDiffInSeconds = (testEnd.getTime() - testStart.getTime()) / 1000.0;
				testCase.setRunTimeInSeconds(testDiffInSeconds);
				
				if (listener != null) {
					listener.testCaseEnd(testCase);
				}
			}

			Date groupEnd = new Date();
			double groupDiffInSeconds = (groupEnd.getTime() - groupStart.getTime()) / 1000.0;
			group.setState(ExecutionState.RUN_COMPLETE);
			group.setRunTimeInSeconds(groupDiffInSeconds);

			if (listener != null) {
				listener.groupExecutionEnd(group);
			}
		}
		
		Date suiteEnd = new Date();
		double suiteDiffInSeconds = (suiteEnd.getTime() - suiteStart.getTime()) / 1000.0;
		suite.setRunTimeInSeconds(suiteDiffInSeconds);
		suite.setState(ExecutionState.RUN_COMPLETE);

		if (listener != null) {
			listener.suiteExecutionEnd(suite);
		}
	}
	
	/**
	 * beforeClass is called once per case rather than once per suite, and afterClass is paired
	 * with it on every exit path, so each case starts and stops its own browser session.
	 */
	protected void executeTestCaseInBrowser(ExecutableTestSuite suite, TestCaseGroup group, BrowserTestCase testCase) {
		log.info("Executing test case \""+testCase.getName()+"\"");		
		BaseSeleniumTest test = new BaseSeleniumTest();
		BaseSeleniumTest.beforeClass();
		try {
			// The browser override must be set before beforeEachTestCase, which starts the driver,
			// or the case's browser choice would not apply.
			test.setOverrideBrowser(testCase.getBrowser());
			test.beforeEachTestCase();
		} catch (Exception e) {
			log.error("Unable to setup test.", e);
			// The case fails before its first action, and what was started is stopped.
			testCase.setFailedActionIndex(0);
			suite.setFailure(true);
			group.setFailure(true);
			test.tearDown();
			BaseSeleniumTest.afterClass();
			return;
		}

		WebDriver driver = test.getDriver();
		
		// Counts actions that finished; when one throws it still points at that action. With three
		// actions where the second throws, index is 1.
		int index = 0;
		try {
			loadUrl(suite, driver, group.getUrl());
			try {
				for (BrowserTestCaseAction action : testCase.getActions()) {
					executeAction(testCase, test, action);
					index++;
				}
			} catch (ExecuteException e) {
				// Stores the failure on the throwing action itself; the remaining actions are not
				// run.
				testCase.getActions().get(index).setException(e);		
				testCase.setFailedActionIndex(index);
				suite.setFailure(true);
				group.setFailure(true);
			}

		} catch (Exception e) {
			// Reached when the page cannot be loaded or an action throws something other than
			// ExecuteException, such as an unchecked error not wrapped by its handler.
			log.error("Unable to load and/or execute tests.", e);
			// index is 0 when the page failed to load, else the action that threw.
			testCase.setFailedActionIndex(index);
			suite.setFailure(true);
			group.setFailure(true);
		}
		
		// Both catch blocks swallow their exception, so teardown is reached after both passing and
		// failing cases.
		test.tearDown();
		BaseSeleniumTest.afterClass();	
	}
	
	/**
	 * Pins the window at the top-left corner and sizes it to the whole screen as reported by AWT,
	 * which needs a display; AWT throws HeadlessException without one. The URL is passed through
	 * VariableUtils.replace with the suite's variables before navigating.
	 */
	protected void loadUrl(ExecutableTestSuite suite, WebDriver driver, String url) throws Exception {
		driver.manage().window().setPosition(new Point(0, 0));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// AWT reports the size as doubles, which are cut to ints, e.g. 1920.0 by 1080.0 becomes
		// 1920 by 1080.
		org.openqa.selenium.Dimension dim = new org.openqa.selenium.Dimension((int)screenSize.getWidth(), (int)screenSize.getHeight());
		driver.manage().window().setSize(dim);		
		String actualUrl = VariableUtils.replace(url, suite.getVariables());
		driver.get(actualUrl);		
	}

	/**
	 * Logs the original script line for tracing, then hands the action to the handler for its
	 * type; each handler throws ExecuteException on failure, which the caller uses to stop the
	 * case.
	 */
	protected void executeAction(BrowserTestCase testCase, BaseSeleniumTest test, BrowserTestCaseAction action) throws ExecuteException {
		ActionType actionType = action.getAction().getType();
		log.debug("Executing "+actionType+" action: "+action.getLine().getOriginal());
		switch (actionType) {
			case WAIT:
				executeWaitAction(test, action);
				break;
			case SCREENSHOT:
				executeScreenshotAction(testCase, test, action);
				break;
			case TYPE:
				executeTypeAction(test, action);
				break;
			case ASSERT_THAT:
				executeAssertAction(test, action);
				break;
			case CLICK:
				executeClickAction(test, action);
				break;
			case CLEAR:
				executeClearAction(test, action);
				break;
			case SWITCH:
				executeSwitchAction(test, action);
				break;
			case DRAG_AND_DROP:
				executeDragAndDrop(test, action);
				break;
			case COMMAND_LINE:
				executeCommandLine(test, action);
				break;

			// These types only describe the script's structure, so reaching one here means
			// definition let it through; any type not listed falls to the default and is also
			// rejected.
			case BEGIN_TEST:
			case BROWSERS:
			case END_TEST:
			case TEST:
			case URL:
				throw new ExecuteException("The action \""+actionType.getText()+"\" is not executable, and should have been caught during definition.");
			default:
				throw new ExecuteException("The action \""+actionType.getText()+"\" is not supported.");
		}

	}

	/**
	 * The XPath and executed flag are recorded before waiting, so an action that times out still
	 * shows as executed with its locator. Every wait failure is logged with its cause and rethrown
	 * as an ExecuteException carrying only a message.
	 */
	protected void executeWaitAction(BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		WaitAction action = (WaitAction)exAction.getAction();
		String xpath = action.getLocator().getXpath();
		exAction.setXpath(xpath);
		exAction.setExecuted(true);
		log.debug("XPath: "+xpath);
		// FOR_TEXT is the only kind that uses the action's value, and it passes a By locator; the
		// other three pass the raw XPath string to TestUtils.
		switch (action.getWaitType()) {
			case TO_BE_CLICKABLE:
				try {
					TestUtils.waitToBeClickable(test.getDriver(), xpath);
					log.debug("Element was found to now be clickable.");
				} catch (Exception e) {
					String message = "Timeout reached when waiting for this element to be clickable.";
					log.error(message, e);
					throw new ExecuteException(message);
				}				
				break;
			case FOR_TEXT:
				try {
					TestUtils.waitForTextValueToBePresent(test.getDriver(), action.getValue(), By.xpath(xpath));
					log.debug("The text \""+action.getValue()+"\" was found to be present.");
				} catch (Exception e) {
					String message = "Timeout reached when waiting for the text \""+action.getValue()+"\" to be present.";
					log.error(message, e);
					throw new ExecuteException(message);
				}				
				break;
			case UNTIL_ELEMENT_GONE:
				try {
					TestUtils.waitUntilElementDoesNotExist(test.getDriver(), xpath);
					log.debug("The element was found to no longer exist.");
				} catch (Exception e) {
					String message = "Timeout reached when waiting for the element to no longer exist.";
					log.error(message, e);
					throw new ExecuteException(message);
				}				
				break;
			case UNTIL_ELEMENT_EXISTS:
				try {
					TestUtils.waitUntilElementExists(test.getDriver(), xpath);
					log.debug("The element was found to exist.");
				} catch (Exception e) {
					String message = "Timeout reached when waiting for the element exist.";
					log.error(message, e);
					throw new ExecuteException(message);
				}				
				break;
				
			default:
				throw new ExecuteException("The wait type of \""+action.getWaitType().getText()+"\" is not supported.");
		} 		
	}

	/**
	 * Uses no locator, so no XPath is recorded. The file is named after the case and the next
	 * screenshot number and placed in gwen-output/screenshots under the build directory; the
	 * action keeps the name with ".png" appended.
	 */
	protected void executeScreenshotAction(BrowserTestCase testCase, BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		exAction.setExecuted(true);
		
		// For a case named "Login" with two screenshots already counted, the name is "Login-3".
		String fileName = testCase.getName()+"-"+(test.getScreenShotCount()+1);		
		File outputDir = new File(RuntimeProperties.getInstance().getBuildDirectory()+File.separator+"gwen-output"+File.separator+"screenshots");
		test.screenshot(fileName, outputDir);
		exAction.setFile(fileName+".png");
	}

	/**
	 * The element is located first, so a missing element fails with the XPath message from find.
	 * Both branches send the same value and differ only in the error message reported.
	 */
	protected void executeTypeAction(BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		TypeAction action = (TypeAction)exAction.getAction();
		String xpath = action.getLocator().getXpath();		
		log.debug("XPath: "+xpath);
		exAction.setXpath(xpath);
		exAction.setExecuted(true);
		WebElement element = find(test, xpath);
		if (action.getLocator().getWebElement() == WebElementType.EXTJS_FILE_FIELD) {
			try {
				element.sendKeys(action.getValue());
			} catch (Exception e) {
				String message = "Unable to set the file on the file field";
				log.error(message, e);
				throw new ExecuteException(message);
			}
		} else {		
			try {
				element.sendKeys(action.getValue());
			} catch (Exception e) {
				String message = "Unable to type into the web element.";
				log.error(message, e);
				throw new ExecuteException(message);
			}
		}
	}
	
	/**
	 * Takes the first element matching the XPath; any lookup error, including no match, becomes an
	 * ExecuteException naming the XPath, so callers never get null back.
	 */
	protected WebElement find(BaseSeleniumTest test, String xpath) throws ExecuteException {
		WebElement element = null;
		try {
			element = test.getDriver().findElement(By.xpath(xpath));
		} catch (Exception e) {
			String message = "Unable to locate the web element using the XPath "+xpath;
			log.error(message, e);
			throw new ExecuteException(message);
		}				
		return element;
	}

	protected void executeClickAction(BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		ClickAction action = (ClickAction)exAction.getAction();
		String xpath = action.getLocator().getXpath();
		log.debug("XPath: "+xpath);
		exAction.setXpath(xpath);
		exAction.setExecuted(true);
		WebElement element = find(test, xpath);
		try {
			element.click();
		} catch (Exception e) {
			String message = "Unable to click the web element.";
			log.error(message, e);
			throw new ExecuteException(message);
		}
	}

	
	/**
	 * Drags the element by the action's X and Y offsets relative to its current position, built as
	 * one composite action and performed at once.
	 */
	protected void executeDragAndDrop(BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		DragAndDropAction action = (DragAndDropAction)exAction.getAction();
		String xpath = action.getLocator().getXpath();
		log.debug("XPath: "+xpath);
		exAction.setXpath(xpath);
		exAction.setExecuted(true);
		WebElement element = find(test, xpath);
		try {
			Actions move = new Actions(test.getDriver());
			Action dragAndDrop = move.dragAndDropBy(element, action.getX(), action.getY()).build();
			dragAndDrop.perform();			
		} catch (Exception e) {
			String message = "Unable to drag and drop the web element.";
			log.error(message, e);
			throw new ExecuteException(message);
		}
	}

	/**
	 * Switching to the default content needs no locator, so "None" is recorded as the XPath.
	 * Otherwise the frame element is located and entered; the driver stays in that frame for the
	 * case's later actions until another switch.
	 */
	protected void executeSwitchAction(BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		SwitchAction action = (SwitchAction)exAction.getAction();
		exAction.setExecuted(true);
		if (action.getSwitchToDefault()) {
			exAction.setXpath("None");
			try {
				test.getDriver().switchTo().defaultContent();
			} catch (Exception e) {
				String message = "Unable to switch to the default web element.";
				log.error(message, e);
				throw new ExecuteException(message);
			}				
		} else {
		
			String xpath = action.getLocator().getXpath();
			log.debug("XPath: "+xpath);
			exAction.setXpath(xpath);
			WebElement element = find(test, xpath);
			try {
				test.getDriver().switchTo().frame(element);
			} catch (Exception e) {
				String message = "Unable to switch to the web element.";
				log.error(message, e);
				throw new ExecuteException(message);
			}
		}
	}

	/**
	 * Records the XPath and executed flag, locates the element, reads its text according to
	 * element type, then applies the assert type.
	 */
	protected void executeAssertAction(BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		AssertAction action = (AssertAction)exAction.getAction();
		String xpath = action.getLocator().getXpath();
		String value = action.getValue();
		log.debug("XPath: "+xpath);
		exAction.setXpath(xpath);
		exAction.setExecuted(true);
		WebElement element = find(test, xpath);
		String text = null;
		
		// The compared text depends on the element type. Sliders use aria-valuenow, form controls
		// use the value attribute, and all others, links included, use the visible text.
		switch (action.getLocator().getWebElement()) {
			case EXTJS_SLIDER:
				text = element.getAttribute("aria-valuenow");
				break;
			case RADIO:
			case CHECKBOX:
			case INPUT:
			case SELECT:
			case TEXTAREA:
			case EXTJS_FILE_FIELD:
				text = element.getAttribute("value");			
				break;
			default:
				text = element.getText();	
		}
		// An element without the attribute gives null, which compares as empty text.
		if (text == null) {
			text = "";
		}
		log.debug("This component contains the following text: "+text);

		// Assertion failures are thrown without being logged here, and the message shows both the
		// expected value and the text found. With text "Total: 42" and value "42", CONTAINS passes
		// while IS fails. The two selection checks ignore the text and ask the element whether it
		// is selected.
		switch (action.getAssertType()) {
			case CONTAINS:
				if (!text.contains(value)) {				
					String message = "The assertion failed because the specified value of \""+value+"\" was not found in the text of \""+text+"\"";
					throw new ExecuteException(message);
				}
				break;
			case IS:
				if (!text.equals(value)) {				
					String message = "The assertion failed because the specified value of \""+value+"\" does not equal the found text of \""+text+"\"";
					throw new ExecuteException(message);
				}
				break;
			case DOES_NOT_CONTAIN:
				if (text.contains(value)) {				
					String message = "The assertion failed because the specified value of \""+value+"\" was found in the text of \""+text+"\"";
					throw new ExecuteException(message);
				}
				break;
			case IS_NOT:
				if (text.equals(value)) {				
					String message = "The assertion failed because the specified value of \""+value+"\" is equal the found text of \""+text+"\"";
					throw new ExecuteException(message);
				}
				break;
			case IS_NOT_SELECTED:
				if (element.isSelected()) {				
					String message = "The assertion failed because the element was found to be selected when it was expected to not be selected.";
					throw new ExecuteException(message);
				}
				break;
			case IS_SELECTED:
				if (!element.isSelected()) {				
					String message = "The assertion failed because the element was found to not be selected when it was expected to be selected.";
					throw new ExecuteException(message);
				}
				break;

			default:
				throw new ExecuteException("The assert type of \""+action.getAssertType().getText()+"\" is not supported.");				

		}
	}
	
	/**
	 * Like the other locator handlers, records the XPath and executed flag before lookup, then
	 * clears the element's contents and wraps any driver error.
	 */
	protected void executeClearAction(BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		ClearAction action = (ClearAction)exAction.getAction();
		String xpath = action.getLocator().getXpath();
		log.debug("XPath: "+xpath);
		exAction.setXpath(xpath);
		exAction.setExecuted(true);
		WebElement element = find(test, xpath);
		try {
			element.clear();
		} catch (Exception e) {
			String message = "Unable to clear the web element.";
			log.error(message, e);
			throw new ExecuteException(message);
		}
	}

	
	/**
	 * Starts the command as a separate process, gathers its standard output and error into one
	 * string, and stores it as the action's result. Any failure to start the process or to read
	 * its streams fails the action. No XPath is recorded.
	 */
	protected void executeCommandLine(BaseSeleniumTest test, BrowserTestCaseAction exAction) throws ExecuteException {
		CommandLineAction action = (CommandLineAction)exAction.getAction();
		exAction.setExecuted(true);
		try {
		    Runtime rt = Runtime.getRuntime();
		    Process proc = rt.exec(action.getCommand());
	        BufferedReader stdInput = new BufferedReader(new 
	                 InputStreamReader(proc.getInputStream()));

	            BufferedReader stdError = new BufferedReader(new 
	                 InputStreamReader(proc.getErrorStream()));

			String s;
			String result = "";
            // stderr is read on its own thread while stdout is read here, so a command that fills
            // one pipe cannot block on it. The result holds stdout lines followed by stderr lines,
            // each ending in "\n". For example, "a" on stdout and "b" on stderr give "a\nb\n".
            FutureTask<String> errors = new FutureTask<String>(() -> {
                String line;
                String lines = "";
                while ((line = stdError.readLine()) != null) {
                    lines+=line + "\n";
                    log.error(line);
                }
                return lines;
            });
            // Started before stdout is read, so both pipes are drained at the same time.
            new Thread(errors).start();
            while ((s = stdInput.readLine()) != null) {
                result+=s + "\n";
                log.info(s);
            }
            // get() blocks until stderr reaches end of stream, so the result is complete before
            // both readers are closed.
            result+=errors.get();
            stdInput.close();
            stdError.close();
            // The result goes on the CommandLineAction itself rather than on the executable action
            // wrapper.
            action.setResult(result);
		} catch (Exception e) {
			String message = "Unable to execute the command at the command line";
			log.error(message, e);
			throw new ExecuteException(message);
		}
	}
}
