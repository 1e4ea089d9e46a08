package com.evnolia.automation.framework.gwen.business;

import com.evnolia.automation.framework.Browser;
import com.evnolia.automation.framework.gwen.domain.defined.TestCaseDefinition;
import com.evnolia.automation.framework.gwen.domain.defined.TestSuiteDefinition;
import com.evnolia.automation.framework.gwen.domain.execute.BrowserTestCase;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableTestSuite;
import com.evnolia.automation.framework.gwen.domain.execute.TestCaseGroup;

/**
 * The Browser Test Assembler is responsible for taking a Test Suite Definition which constists
 * of cases that can be executed on one or many browsers and turning them into an Executable Test
 * Suite which contains the browsers that each case can run on.
 * 
 *
 */
public class BrowserTestAssembler
{

   /**
    * For each test case in the Test Suite create a Test Case Group.
    * 
    * For each browser that the case will be ran on create a new Browser Test Case inside of the Test Case Group.
    * 
    */
   public ExecutableTestSuite process(TestSuiteDefinition suite)
   {
      // The executable suite keeps the definition suite's name.
      ExecutableTestSuite resultSuite = new ExecutableTestSuite(suite.getName());
      
      //Copy the variables over to the executable suite
      resultSuite.setVariables( suite.getVariables() );
      
      for(TestCaseDefinition definition : suite.getCases())
      {
         // One group is created per case definition, even if the case lists no browsers; in that
         // case the group is added with no cases.
         TestCaseGroup group = new TestCaseGroup();
         group.setName(definition.getName());
         group.setUrl(definition.getUrl());
         
         for(Browser browser : definition.getBrowsers())
         {
            // Each browser gets its own case named "<case name> <browser>". All of a definition's
            // browser cases use the same actions and the same screenshot setting.
            BrowserTestCase testCase = new BrowserTestCase(definition.getName() + " " + browser, browser, definition.getExecutableActions(), definition.isScreenshotsAfterEachAction());
            group.getCases().add(testCase);
         }         
         
         resultSuite.getTestGroups().add(group);
      }
      
      return resultSuite;
   }
}
