package com.evnolia.automation.framework.gwen.business;

import com.evnolia.automation.framework.RuntimeProperties;
import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;
import com.evnolia.automation.framework.gwen.domain.action.BrowsersAction;
import com.evnolia.automation.framework.gwen.domain.action.TestAction;
import com.evnolia.automation.framework.gwen.domain.action.UrlAction;
import com.evnolia.automation.framework.gwen.domain.assembled.AssembledAction;
import com.evnolia.automation.framework.gwen.domain.assembled.AssembledFile;
import com.evnolia.automation.framework.gwen.domain.defined.ActionDefinition;
import com.evnolia.automation.framework.gwen.domain.defined.TestCaseDefinition;
import com.evnolia.automation.framework.gwen.domain.defined.TestSuiteDefinition;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableAction;
import com.evnolia.automation.framework.gwen.exception.TestAssemblyException;

import java.util.List;

/**
 * Constructs a {@link TestSuiteDefinition} based on the contents of the given {@link AssembledFile} object.
 */
public class TestAssembler
{
    /**
     * Processes the given file.
     * 
     * @param file
     *            The file containing all the action definitions.
     * @return The validated test suite, or null if the given file is in error.
     */
    public TestSuiteDefinition process(AssembledFile file)
    {
        // Callers must handle null for an error file.
        if (file.isError())
        {
            return null;
        }
        else
        {
            TestSuiteDefinition suite = assemble(file.getName(), file.getAssembledActions());
            // The suite is returned even when validation fails, so its validation error flag has
            // to be checked.
            validateActionsAndConstructTests(suite);

            return suite;
        }
    }

    /**
     * Assembles the given set of actions into an object of type {@link TestSuiteDefinition}.
     * 
     * @param name
     *            The name of the file.
     * @param assembledActions
     *            The list of assembled actions, prior to being validated.
     * @return The resultant assembled test suite.
     */
    protected TestSuiteDefinition assemble(String name, List<AssembledAction> assembledActions)
    {
        TestSuiteDefinition suite = new TestSuiteDefinition(name);

        for (AssembledAction assembled : assembledActions)
        {
            ActionDefinition action = new ActionDefinition(assembled);
            suite.getActions().add(action);
        }

        return suite;
    }

    /**
     * Validates the actions in the given suite and groups them into test cases, stopping at the first error.
     * 
     * @param suite
     *            The test suite with all the necessary action definitions.
     */
    protected void validateActionsAndConstructTests(TestSuiteDefinition suite)
    {
        TestCaseDefinition currentCase = null;
        boolean urlGiven = false;
        boolean browsersGiven = false;
        boolean beginTest = false;

        // add in the base url
        suite.addVariable("{base_url}", RuntimeProperties.getInstance().getBaseUrl());

        // This is the position in suite.getActions(). It must advance on every path that
        // continues, including the test action below, or error indexes and the last-action check
        // drift.
        int definitionIndex = 0;
        for (ActionDefinition definition : suite.getActions())
        {
            Action action = definition.getAction();
            ActionType type = action.getType();
            // Marked before the checks, so the failing action counts as validated while actions
            // after the break do not.
            definition.setValidated(true);

            String actionTypeText = action.getType().getText();

            // currentCase is null at the start and after each "end test", so every case must open
            // with the test action.
            if (currentCase == null)
            {
                // first is always a test specifier.
                if (!action.getType().equals(ActionType.TEST))
                {
                    String message = "The first action must always be the test action, which defines the name of the "
                            + "test. The given action of " + "\"" + actionTypeText + "\" cannot be first.";
                    markError(suite, definition, definitionIndex, message);
                    break;
                }

                currentCase = new TestCaseDefinition();

                // A TEST-type action is cast to TestAction, and the same holds for URL and
                // BROWSERS below.
                TestAction testAction = (TestAction)action;
                currentCase.setName(testAction.getTestName());
                definitionIndex++;
                continue;
            }

            // test cases must specify the test name only once at the beginning
            if (type.equals(ActionType.TEST))
            {
                String message = "You cannot specify the test action than once in a test case.";
                markError(suite, definition, definitionIndex, message);
                break;
            }
            // validate url action
            else if (type.equals(ActionType.URL) && urlGiven)
            {
                String message = "You cannot specify the url more than once in a test case.";
                markError(suite, definition, definitionIndex, message);
                break;
            }
            else if (type.equals(ActionType.URL))
            {
                urlGiven = true;

                UrlAction urlAction = (UrlAction)action;
                currentCase.setUrl(urlAction.getUrl());
            }
            // validate browsers action
            else if (type.equals(ActionType.BROWSERS) && browsersGiven)
            {
                String message = "You cannot specify the browsers more than once in a test case.";
                markError(suite, definition, definitionIndex, message);
                break;
            }
            else if (type.equals(ActionType.BROWSERS))
            {
                browsersGiven = true;

                BrowsersAction browsersAction = (BrowsersAction)action;
                currentCase.setBrowsers(browsersAction.getBrowsers());
            }
            // validate all the url and browsers
            else if (!urlGiven || !browsersGiven)
            {
                String message = "You must specify the browsers and url after the test action. The given action of "
                        + "\"" + actionTypeText + "\" cannot occur before this.";
                markError(suite, definition, definitionIndex, message);
                break;
            }
            // validate all the screenshots
            else if (type.equals(ActionType.SCREENSHOTS) && !beginTest)
            {
                // This is not added as an executable action, and repeating it before "begin test"
                // is allowed.
                currentCase.setScreenshotsAfterEachAction(true);
            }
            // validate all the beginning of test
            else if (type.equals(ActionType.BEGIN_TEST) && beginTest)
            {
                String message = "You cannot begin a new test until you end the current one using "
                        + " the \"end test\" action.";
                markError(suite, definition, definitionIndex, message);
                break;
            }
            else if (type.equals(ActionType.BEGIN_TEST))
            {
                beginTest = true;
            }
            // any other action requires the test to have begun
            else if (!beginTest)
            {
                String message = "You cannot perform an action until you first tell the test to begin"
                        + " using the \"begin test\" action.";
                markError(suite, definition, definitionIndex, message);
                break;
            }
            // validate end test
            else if (type.equals(ActionType.END_TEST))
            {
                suite.getCases().add(currentCase);

                currentCase = null;
                urlGiven = false;
                browsersGiven = false;
                beginTest = false;
            }
            // make sure finished one test
            else if (definitionIndex == suite.getActions().size() - 1)
            {
                String message = "You must end a test by using the \"end test\" action as the last line in a test case.";
                markError(suite, definition, definitionIndex, message);
                break;
            }
            else if (type.equals(ActionType.SCREENSHOTS) && beginTest)
            {
                String message = "You must specify that you want to take screenshots after each action "
                        + "before you begin the test.";
                markError(suite, definition, definitionIndex, message);
                break;
            }
            else
            {
                // assuming this is valid and good to go, add as an executable action.
                ExecutableAction exAction = new ExecutableAction(definition);
                currentCase.getExecutableActions().add(exAction);
            }

            definitionIndex++;
        }

        // A case still open after the last action was never ended, whatever that action was.
        if (currentCase != null && !suite.isValidationError())
        {
            int lastIndex = suite.getActions().size() - 1;
            String message = "You must end a test by using the \"end test\" action as the last line in a test case.";
            markError(suite, suite.getActions().get(lastIndex), lastIndex, message);
        }
    }

    /**
     * When an error occurs, the error flag needs to be set on various objects. This method takes care of that for us.
     * 
     * @param suite
     *            The test suite with all the necessary action definitions.
     * @param definition
     *            The action definition that represents the error.
     * @param index
     *            the index of the action the cause an error.
     * @param message
     *            The error message to store.
     */
    protected void markError(TestSuiteDefinition suite, ActionDefinition definition, int index, String message)
    {
        // The loop breaks after this call, so the suite records only the first error and its index
        // in suite.getActions().
        definition.setException(new TestAssemblyException(message));
        definition.setError(true);
        suite.setValidationError(true);
        suite.setValidationMessage(message);
        suite.setValidationErrorActionIndex(index);
    }
}
