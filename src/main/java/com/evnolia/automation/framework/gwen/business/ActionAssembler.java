/*
 * Turns parsed sentences, each a list of word elements with a line number and its original text,
 * into Action objects for the automation framework. process passes every sentence of a file to
 * assemble, which calls determineAction. determineAction dispatches on the first word to one
 * derive method per keyword, and each derive method checks word counts and fixed keywords at set
 * indexes before filling in an action. Methods that target a page element hand the words from a
 * given index on to deriveLocator, which builds a Locator and asks the shared LocatorAssembler for
 * its XPath. Every format problem is raised as an ActionException carrying the line number, the
 * original text, a message and an example, and assemble records it on that line instead of
 * stopping the file.
 */
package com.evnolia.automation.framework.gwen.business;

import com.evnolia.automation.framework.Browser;
import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.Locator;
import com.evnolia.automation.framework.gwen.domain.action.AssertAction;
import com.evnolia.automation.framework.gwen.domain.action.AssertType;
import com.evnolia.automation.framework.gwen.domain.action.BeginTestAction;
import com.evnolia.automation.framework.gwen.domain.action.BrowsersAction;
import com.evnolia.automation.framework.gwen.domain.action.ClearAction;
import com.evnolia.automation.framework.gwen.domain.action.ClickAction;
import com.evnolia.automation.framework.gwen.domain.action.CommandLineAction;
import com.evnolia.automation.framework.gwen.domain.action.DragAndDropAction;
import com.evnolia.automation.framework.gwen.domain.action.EndTestAction;
import com.evnolia.automation.framework.gwen.domain.action.ScreenshotAction;
import com.evnolia.automation.framework.gwen.domain.action.ScreenshotsAction;
import com.evnolia.automation.framework.gwen.domain.action.ScreenshotsType;
import com.evnolia.automation.framework.gwen.domain.action.SwitchAction;
import com.evnolia.automation.framework.gwen.domain.action.TestAction;
import com.evnolia.automation.framework.gwen.domain.action.TypeAction;
import com.evnolia.automation.framework.gwen.domain.action.UrlAction;
import com.evnolia.automation.framework.gwen.domain.action.WaitAction;
import com.evnolia.automation.framework.gwen.domain.action.WaitType;
import com.evnolia.automation.framework.gwen.domain.assembled.AssembledAction;
import com.evnolia.automation.framework.gwen.domain.assembled.AssembledFile;
import com.evnolia.automation.framework.gwen.domain.locator.ByType;
import com.evnolia.automation.framework.gwen.domain.locator.WebElementType;
import com.evnolia.automation.framework.gwen.domain.sentence.Sentence;
import com.evnolia.automation.framework.gwen.domain.sentence.SentenceFile;
import com.evnolia.automation.framework.gwen.exception.ActionException;
import com.evnolia.automation.framework.gwen.exception.LocatorFormatException;

import java.util.ArrayList;
import java.util.List;

/**
 * The Action Assembler converts Sentences into specific Actions to be executed.
 * 
 */
public class ActionAssembler
{
   /**
    * One LocatorAssembler per assembler, shared by all calls. deriveLocator uses it to compute a
    * locator's XPath, and deriveDragAndDropAction uses it to test whether the X and Y words are
    * integers.
    */
   private LocatorAssembler locatorAssembler = new LocatorAssembler();
   
   
   /**
    * Process the given Sentence File into an Assembled File that 
    * processes each Sentence into an Action.
    * 
    * Set the assembled file to be in an error state if any of the lines were.
    * 
    * Remove any ignored lines from the AssembledFile.
    */
   public AssembledFile process(SentenceFile file)
   {
      // The assembled file takes the sentence file's name, and its action list is filled in
      // sentence order.
      AssembledFile assembledFile = new AssembledFile(file.getName());
      // Starts false, so a file with no sentences, or only empty ones, comes out without an error.
      boolean error = false;
      AssembledAction assembledAction;
      for(Sentence line : file.getLines())
      {
         // assemble returns null only for a sentence with no elements. A sentence that fails to
         // parse still comes back, marked as in error.
         assembledAction = assemble(line);
         if(assembledAction != null)
         {
            // Errored actions are kept in the list so each failure stays reported against its own
            // line; only empty sentences are dropped.
            assembledFile.getAssembledActions().add(assembledAction);
            if(assembledAction.isError())
            {
               // One bad line is enough to flag the whole file, but the loop keeps going so every
               // line is assembled and its error recorded.
               error = true;
            }
         }
      }
      
      assembledFile.setError(error);
      return assembledFile;
   }
   
   /**
    * Wraps one sentence. The sentence is always attached, followed by either the derived action or
    * the ActionException with the error flag set. Only ActionException is caught here, so any
    * other exception thrown while deriving propagates out of process.
    */
   protected AssembledAction assemble(Sentence line)
   {
      AssembledAction assembledAction = new AssembledAction();
      assembledAction.setLine(line);
      boolean ignoreLine = false;
      Action action = null;
      
      try
      {
         action = determineAction(line);
         // determineAction returns null only when the sentence has no elements, which marks the
         // line to be ignored; every derive method either returns a new action or throws.
         if(action == null)
         {
            ignoreLine = true;
         }
         else
         {
            assembledAction.setAction(action);
         }
      }
      catch(ActionException e)
      {
         // On failure the action stays unset, so an errored AssembledAction carries the exception
         // but no action.
         assembledAction.setError(true);
         assembledAction.setException(e);
      }
      
      if(ignoreLine == true)
      {
         return null;
      }
      else
      {
         return assembledAction;  
      }
   }
   
   /**
    *
    * Determine the Action based on the first element in the line.
    * 
    * @param line the line
    * @return the Action
    * @throws ActionException if there is an error forming the action
    */
   protected Action determineAction(Sentence line) throws ActionException
   {
      Action action = null;
      
      // An empty element list means there is nothing to assemble. Returning null here is what lets
      // assemble drop blank lines instead of reporting them.
      if(line.getElements().size() == 0)
      {
         return action;
      } 
      
      // The keyword comparisons below use String.equals and are case-sensitive, so "Click" falls
      // through to the unknown-action error.
      String first = line.getElements().get(0);
      
      if(first.equals("test")) 
      {
         action = deriveTestAction(line);
      }
      else if(first.equals("url"))
      {
         action = deriveUrlAction(line);         
      }
      else if(first.equals("browsers"))
      {
         action = deriveBrowsersAction(line);
      }
      else if(first.equals("wait"))
      {
         action = deriveWaitAction(line);
      }
      else if(first.equals("screenshot"))
      {
         action = deriveScreenshotAction(line);
      }
      else if(first.equals("assert"))
      {
         action = deriveAssertAction(line);
      }
      else if(first.equals("click"))
      {
         action = deriveClickAction(line);
      }
      else if(first.equals("end"))
      {
         action = deriveEndTestAction(line);
      }
      else if(first.equals("begin"))
      {
         action = deriveBeginTestAction(line);
      }
      else if(first.equals("type"))
      {
         action = deriveTypeAction(line);
      }
      else if(first.equals("screenshots"))
      {
         action = deriveScreenshotsAction(line);
      }
      else if(first.equals("clear"))
      {
         action = deriveClearAction(line);
      }
      else if(first.equals("switch"))
      {
         action = deriveSwitchAction(line);
      }
      else if(first.equals("drag"))
      {
         action = deriveDragAndDropAction(line);
      }
      else if(first.equals("commandline"))
      {
         action = deriveCommandLineAction(line);
      }
      else
      {
         // Any first word not matched above is rejected, with that word quoted in the message.
         String message = "The first word of \"" + first + "\" does not correspond to a known action.";
   
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, "");
      }
      
      return action;
   }
   
   
   /**
    * Needs exactly two elements, such as "test MyTest". The second element becomes the test name,
    * so the name must arrive as one element, and any extra word is an error.
    */
   protected TestAction deriveTestAction(Sentence line) throws ActionException
   {
      if(line.getElements().size() != 2)
      {
         String message = "The test action must specify a name for that test as the second element in the line.";
         String example = "test MyTest";
   
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      TestAction action = new TestAction();
      action.setTestName(line.getElements().get(1));
      
      return action;
   }
   
   /**
    * Needs exactly two elements: the keyword and the URL text, which is passed to the action
    * unchanged. For example, "url {base_url}/form1.html" gives the URL "{base_url}/form1.html".
    */
   protected UrlAction deriveUrlAction(Sentence line) throws ActionException
   {
      if(line.getElements().size() != 2)
      {
         String message = "The url action must specify a URL location as the second element in the line.";
         String example = "url {base_url}/form1.html";
   
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      UrlAction action = new UrlAction();
      action.setUrl(line.getElements().get(1));
      
      return action;
   }
   
   
   /**
    * Maps each element after the keyword to a Browser through findBrowser, in line order. A single
    * unknown name rejects the whole line.
    */
   protected BrowsersAction deriveBrowsersAction(Sentence line) throws ActionException
   {
      String example = "browsers Chrome Firefox InternetExplorer HtmlUnit Safari";
      // Only a bare "browsers" can fail this check, because determineAction reaches this method
      // only when a first element exists.
      if(line.getElements().size() == 1)
      {
         String message = "The browsers action must specify at least one browser.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      BrowsersAction action = new BrowsersAction();
      
      String element;
      Browser browser;
      
      for(int i = 1; i < line.getElements().size(); i++)
      {
         element = line.getElements().get(i);
         // findBrowser ignores case, so "chrome" and "Chrome" both give Browser.CHROME.
         browser = findBrowser(element);
         
         if(browser == null)
         {
            String message = "The browser " + element + " is not a recognized browser type. "
                  + "The supported browser types are Chrome, Firefox, InternetExplorer, HtmlUnit, and Safari.";
         
            throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
         }
         
         action.getBrowsers().add(browser);
      }
      
      return action;
   }
   
   /**
    * Reads the wait kind from elements 1 to 3 and the locator from element 4 on, so a complete
    * line has at least 8 elements. The accepted shapes are "wait to be clickable", "wait for text
    * <text>", "wait until element gone" and "wait until element exists", each followed by a
    * location expression.
    */
   protected WaitAction deriveWaitAction(Sentence line) throws ActionException
   {
      String example = "wait to be clickable ...";
      // This size check only guarantees the three wait words. The four locator words are checked
      // later by deriveLocator.
      if(line.getElements().size() < 4)
      {
         String message = "There must be at least 3 elements after the wait action that specify how to wait.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      String two = line.getElements().get(1);
      String three = line.getElements().get(2);
      String wait = line.getElements().get(3);
      
      WaitType waitType = null;
      String value = null;
      
      // Element 3 is tested for "clickable" first, and in that case the two words before it must
      // be "to be". Because this runs first, "wait for text clickable ..." is rejected here rather
      // than read as a text wait.
      if(wait.equals("clickable") && !(two.equals("to") && three.equals("be")))
      {
         String message = "When waiting to be clickable the second and third words must be \"to\" and then \"be\".";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      if(wait.equals("clickable"))
      {
         waitType = WaitType.TO_BE_CLICKABLE;
      }
      else
      {
         // The text form is recognised by element 2 rather than element 3, because element 3 holds
         // the text to wait for. For example, "wait for text Done input by ..." gives FOR_TEXT
         // with the value "Done".
         if(three.equals("text") && !two.equals("for"))
         {
            String message = "When waiting for text the second word must be \"for\".";
            throw new ActionException(line.getLineNumber(), line.getOriginal(), message, "wait for text \"some text\" ...");
         }
         if(three.equals("text"))
         {
            waitType = WaitType.FOR_TEXT;
            // Only the text wait carries a value; for the other kinds the value stays null.
            value = wait;
         }                                    
         else
         {
            // For the element waits, the fixed words are "until element", and element 3 must be
            // "gone" or "exists".
            if(wait.equals("gone") && !(two.equals("until") && three.equals("element")))
            {
               String message = "When waiting for an element to be gone the second and third words must be \"until\" and then \"element\".";
               throw new ActionException(line.getLineNumber(), line.getOriginal(), message, "wait until element gone ...");
            }
         
            if(wait.equals("gone"))
            {
               waitType = WaitType.UNTIL_ELEMENT_GONE;
            }
            else
            {
               if(wait.equals("exists") && !(two.equals("until") && three.equals("element")))
               {
                  String message = "When waiting for an element to exist the second and third words must be \"until\" and then \"element\".";
                  throw new ActionException(line.getLineNumber(), line.getOriginal(), message, "wait until element exists ...");
               }
               
               if(wait.equals("exists"))
               {
                  waitType = WaitType.UNTIL_ELEMENT_EXISTS;
               }                
            }            
         }
      }      
      
      // waitType is still null here when element 3 is none of the known wait words. For example,
      // "wait until element hidden ..." passes every keyword check above but matches no type.
      if(waitType == null)
      {
         String message = "The wait type of \"" + wait + "\" was not recognized. You must use a supported wait type.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);  
      }
      
      
      // Elements 0 to 3 are the wait words, so the location expression starts at index 4.
      int startingIndex = 4;
      
      Locator locator = deriveLocator("wait", startingIndex, line);
      
      WaitAction action = new WaitAction();
      action.setLocator(locator);
      action.setWaitType(waitType);
      action.setValue(value);
      return action;
   }
   

   /**
    * To derive the locator generate a location string that starts at startingIndex of the
    * line and ends at the end of the line.
    * 
    * If the string does not contain the correct number of items then throw an exception.
    * 
    * Check the first word and determine the web element type.
    * 
    * Check that the next word is "by".
    * 
    * Check the third word and determine the by type.
    * 
    * Check the fourth word for the value.
    * 
    * @param actionString the string that defines the action that the locator is part of.
    * @param startingIndex the index that the location in within the line array.
    * @param line the line
    * @return the Locator
    * @throws ActionException if there is an error forming the locator
    */
   public Locator deriveLocator(String actionString, int startingIndex, Sentence line) throws ActionException
   {
      String example = "... input by name \"foo\"";
      // Covers a line that ends right after the action's own words, for example "click" alone with
      // startingIndex 1.
      if(startingIndex >= line.getElements().size())
      {
         String message = "No location expression was given, which is required after "
               + "a \"" + actionString + "\" action.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      // Copying the tail makes the location expression zero-based: element 0 is the web element
      // type, 1 is "by", 2 is the by type and 3 is the value.
      List<String> elements = new ArrayList<String>();
      
      for(int i = startingIndex; i < line.getElements().size(); i++)
      {
         elements.add(line.getElements().get(i));
      }
      
      // Elements past the fourth are never read, so trailing words after the value do not cause an
      // error here.
      if(elements.size() < 4)
      {
         String message = "The location expression does not contain enough elements, there should be at least 4.";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }      
      
      String webElementString = elements.get(0);
      WebElementType webElement = null;
      WebElementType[] all = WebElementType.values();
      // Compares the word with each WebElementType's text exactly and case-sensitively, stopping
      // at the first match.
      for(WebElementType current : all)
      {
         if(current.getText().equals(webElementString))
         {
            webElement = current;
            break;
         }
      }
      
      if(webElement == null)
      {
         String message = 
               "Web Element type of \"" + webElementString + "\" was not recognized in the location expression. " 
                  + " The supported Web Element Types are element, button, input, extjsdialog, extjsdialogbutton, and extjssplitbuttonitem";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      if(!elements.get(1).equals("by"))
      {
         String message = "The word \"by\" is always required after the web element in the location expression. "
               + "The word \"" + elements.get(1) + "\" is not valid.";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      String byTypeString = elements.get(2);
      ByType byType = null;
      // The by type must be one of this fixed, case-sensitive word list. Multi-part types are
      // single words, such as "rowcolumn".
      if(byTypeString.equals("xpath"))
      {
         byType = ByType.XPATH;
      }
      else if(byTypeString.equals("name"))
      {
         byType = ByType.NAME;
      }
      else if(byTypeString.equals("id"))
      {
         byType = ByType.ID;
      }
      else if(byTypeString.equals("text"))
      {
         byType = ByType.TEXT;
      }
      else if(byTypeString.equals("default"))
      {
         byType = ByType.DEFAULT;
      }
      else if(byTypeString.equals("row"))
      {
         byType = ByType.ROW;
      }
      else if(byTypeString.equals("rowcolumn"))
      {
         byType = ByType.ROW_COLUMN;
      }
      else if(byTypeString.equals("value"))
      {
         byType = ByType.VALUE;
      }
      else if(byTypeString.equals("occurrence"))
      {
         byType = ByType.OCCURRENCE;
      }
      else if(byTypeString.equals("class"))
      {
         byType = ByType.CLASS;
      }
      
      if(byType == null)
      {
         String message = "The given \"by\" type of \"" + byTypeString + "\" in the location expression is not supported. "
               + "The valid types are xpath, name, and id.";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }      
      
      // The value is taken as one element, so a multi-word value must already be a single element
      // of the sentence.
      String value = elements.get(3);
      
      Locator locator = new Locator();
      locator.setBy(byType);
      locator.setValue(value);
      locator.setWebElement(webElement);
      
      try
      {
         // The XPath is computed once here and stored on the locator. A LocatorFormatException
         // from LocatorAssembler is rethrown as an ActionException with the same message, so it is
         // recorded against this line like any other format error.
         String xpath = locatorAssembler.xpath(locator);
         locator.setXpath(xpath);         
         return locator;

      }
      catch(LocatorFormatException e)
      {
         throw new ActionException(line.getLineNumber(), line.getOriginal(), e.getMessage(), example);
      }
   }
   
   /**
    * Maps a browser word to a Browser, ignoring case. It returns null for an unknown word, which
    * deriveBrowsersAction turns into an error.
    */
   protected Browser findBrowser(String element)
   {
      Browser browser = null;
      
      if(element.toLowerCase().equals("chrome"))
      {
         browser = Browser.CHROME;
      }
      else if(element.toLowerCase().equals("firefox"))
      {
         browser = Browser.FIREFOX;
      }
      else if(element.toLowerCase().equals("internetexplorer"))
      {
         browser = Browser.INTERNET_EXPLORER;
      }
      else if(element.toLowerCase().equals("htmlunit"))
      {
         browser = Browser.HTML_UNIT;
      }
      else if(element.toLowerCase().equals("safari"))
      {
         browser = Browser.SAFARI;
      }
      
      return browser;      
   }
   
   /**
    * Only the bare keyword is accepted; any word after it is an error.
    */
   protected ScreenshotAction deriveScreenshotAction(Sentence line) throws ActionException
   {
      if(line.getElements().size() != 1)
      {
         String message = "The screenshot action does not need anything after it.";
         String example = "screenshot";
   
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      return new ScreenshotAction();
   }
   
   /**
    * The layout is: assert, that, four locator words at indexes 2 to 5, the assert type from index
    * 6, and then the value. For example, "assert that input by name first is John" has 8 elements,
    * with the type "is" and the value "John" at index 7.
    */
   protected AssertAction deriveAssertAction(Sentence line) throws ActionException
   {
      String example = "assert that input by name \"first\" is \"John\"";
      // Rejects a bare "assert" before element 1 is read, so the "that" check below cannot go out
      // of range.
      if(line.getElements().size() < 2)
      {
         String message = "The assert action must always be followed by the word \"that\".";
         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      if(!line.getElements().get(1).equals("that"))
      {
         String message = "The assert action must always be followed by the word \"that\". The word \"" + line.getElements().get(1) + "\" "
               + "is not valid.";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      // The locator is derived before the length check, so a line with fewer than six elements
      // fails with the locator's message rather than the assert one.
      Locator locator = deriveLocator("assert", 2, line);
      
      // Eight elements is the shortest complete assert: two leading words, four locator words, the
      // type word and a value.
      if(line.getElements().size() < 8)
      {
         String message = "An assert action must consists of at least 8 elements. 2 for the assert action, 4 for the location expression, and 2 for the assertion type.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      String assertTypeString = line.getElements().get(6);
      
      AssertType assertType = null;
      int valueIndex = 7;
      
      // The longer "is not selected" must be tested before "is not"; otherwise it would become
      // IS_NOT with the value "selected". In this case the value index points at the word
      // "selected" itself.
      if(assertTypeString.equals("is") && line.getElements().size() >= 9  && line.getElements().get(7).equals("not") && line.getElements().get(8).equals("selected"))
      {
         assertType = AssertType.IS_NOT_SELECTED;
         valueIndex = 8;
      }      
      else if(assertTypeString.equals("is") && line.getElements().size() >= 9 && line.getElements().get(7).equals("not"))
      {
         // "is not X" takes X at index 8 as the value.
         assertType = AssertType.IS_NOT;
         valueIndex = 8;
      }      
      else if(assertTypeString.equals("is") && line.getElements().size() >= 7 && line.getElements().get(7).equals("selected"))
      {
         // "is selected" keeps the value index at 7, so the stored value is the word "selected".
         assertType = AssertType.IS_SELECTED;
         valueIndex = 7;
      }
      else if(assertTypeString.equals("is"))
      {
         // Plain "is" and "contains" keep the default value index of 7, as in "... is John".
         assertType = AssertType.IS;
      }    
      else if(assertTypeString.equals("contains"))
      {
         assertType = AssertType.CONTAINS;
      }    
      else if(assertTypeString.equals("does") && line.getElements().size() >= 10 && line.getElements().get(7).equals("not") && line.getElements().get(8).equals("contain"))
      {
         // "does not contain X" needs 10 elements and takes X at index 9. A shorter "does" line
         // leaves the type null and is rejected below.
         assertType = AssertType.DOES_NOT_CONTAIN;
         valueIndex = 9;
      }            
      
      if(assertType == null)
      {
         String message = "The assert type of \"" + assertTypeString + "\" is not valid.";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      AssertAction action = new AssertAction();
      action.setAssertType(assertType);
      action.setLocator(locator);
      // Words after the value index are ignored.
      action.setValue(line.getElements().get(valueIndex));
      
      return action;
   }
   
   /**
    * Everything after "click" is the location expression, for example "click input by name foo",
    * which uses elements 1 to 4.
    */
   protected ClickAction deriveClickAction(Sentence line) throws ActionException
   {      
      Locator locator = deriveLocator("click", 1, line);
      
      ClickAction action = new ClickAction();
      action.setLocator(locator);
      return action;
   }
   
   /**
    * The layout is "drag and drop by X and Y" in elements 0 to 6, then the location expression
    * from index 7, so a complete line has at least 11 elements.
    */
   protected DragAndDropAction deriveDragAndDropAction(Sentence line) throws ActionException
   {
      String example = "drag and drop by \"30\" and \"0\" extjsslider by default method";
      if(line.getElements().size() < 7)
      {
         String message = "A drag and drop action must consist of at least 7 elements.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      String and = line.getElements().get(1);
      String drop = line.getElements().get(2);
      String by = line.getElements().get(3);
      String x = line.getElements().get(4);
      String andAgain = line.getElements().get(5);
      String y = line.getElements().get(6);
      
      if(!and.equals("and"))
      {
         String message = "The second word in a drag and drop must always be \"and\" and not \"" + and + "\".";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      if(!drop.equals("drop"))
      {
         String message = "The third word in a drag and drop must always be \"drop\" and not \"" + drop + "\".";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      if(!by.equals("by"))
      {
         String message = "The fourth word in a drag and drop must always be \"by\" and not \"" + by + "\".";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      // isInteger from the shared LocatorAssembler checks each number word before Integer.parseInt
      // is applied at the end of this method.
      if(!locatorAssembler.isInteger(x))
      {
         String message = "The fifth word in a drag and drop action specifies the X value and must be an integer. \"" + x + "\" is an invalid value.";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);  
      }
      
      if(!andAgain.equals("and"))
      {
         String message = "The sixth word in a drag and drop must always be \"and\" and not \"" + andAgain + "\".";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      if(!locatorAssembler.isInteger(y))
      {
         String message = "The seventh word in a drag and drop action specifies the Y value and must be an integer. \"" + y + "\" is an invalid value.";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);  
      }            
      
      // Only the seven-word prefix is checked above; deriveLocator enforces the four locator words
      // after it.
      Locator locator = deriveLocator("drag and drop", 7, line);
      
      DragAndDropAction action = new DragAndDropAction();
      action.setLocator(locator);
      action.setX(Integer.parseInt(x));
      action.setY(Integer.parseInt(y));      
      return action;
   }
   
   /**
    * "switch to default" sets the default flag and needs no locator. Any other third word starts a
    * location expression at index 2, so that form needs at least 6 elements.
    */
   protected SwitchAction deriveSwitchAction(Sentence line) throws ActionException
   {
      if(line.getElements().size() < 3)
      {
         String message = "A switch action must consist of at least three elements";
         String example = "switch to default";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);  
      }
      
      if(!line.getElements().get(1).equals("to"))
      {
         String message = "The second word in a switch statement must be \"to\" and not \"" + line.getElements().get(1) + "\"";
         String example = "switch to default";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);  
      }
      
      // Checked before deriveLocator because "default" alone would fail the four-word locator
      // check. Words after "default" are ignored.
      if(line.getElements().get(2).equals("default"))
      {
         SwitchAction action = new SwitchAction();
         action.setSwitchToDefault(true);
         return action;
      }
      
      Locator locator = deriveLocator("switch", 2, line);
      
      SwitchAction action = new SwitchAction();
      action.setLocator(locator);
      
      return action;
   }
   
   /**
    * Accepts exactly "begin test"; the resulting action carries no data.
    */
   protected BeginTestAction deriveBeginTestAction(Sentence line) throws ActionException
   {
      if(line.getElements().size() != 2)
      {
         String message = "The begin test action must specify two elements: begin test";
         String example = "begin test";
   
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }    
      
      String second = line.getElements().get(1);
      
      if(!second.equals("test"))
      {
         String message = "The second word in the \"begin test\" action must be \"test\" and not \"" + second + "\".";
         String example = "begin test";
   
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }  
      
      BeginTestAction action = new BeginTestAction();
      return action;
   }
   
   /**
    * Accepts exactly "end test"; the resulting action carries no data.
    */
   protected EndTestAction deriveEndTestAction(Sentence line) throws ActionException
   {
      if(line.getElements().size() != 2)
      {
         String message = "The end test action must specify two elements: end test";
         String example = "end test";
   
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }    
      
      String second = line.getElements().get(1);
      
      if(!second.equals("test"))
      {
         String message = "The second word in the \"end test\" action must be \"test\" and not \"" + second + "\".";
         String example = "end test";
   
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }  
      
      EndTestAction action = new EndTestAction();
      return action;
   }
   
   /**
    * The layout is: type, the value to type, "into", then the location expression from index 3.
    * The minimum of seven elements is three words plus four locator words.
    */
   protected TypeAction deriveTypeAction(Sentence line) throws ActionException
   {
      String example = "type \"Valentino\" into input by name \"last\"";
      if(line.getElements().size() < 7)
      {
         String message = "The type action must consist of at least 3 elements followed by a location expression.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      String into = line.getElements().get(2);
      if(!into.equals("into"))
      {
         String message = "The third element in the type action must be \"into\" and not \"" + into + "\".";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      Locator locator = deriveLocator("type", 3, line);
      
      // The typed value is element 1 taken whole, for example "Valentino" in "type Valentino into
      // input by name last".
      String value = line.getElements().get(1);
      
      TypeAction action = new TypeAction();
      action.setLocator(locator);
      action.setValue(value);
      
      return action;
   }
   
   
   /**
    * Accepts only the exact line "screenshots after each action", which is the only
    * ScreenshotsType set here.
    */
   protected ScreenshotsAction deriveScreenshotsAction(Sentence line) throws ActionException
   {
      String example = "screenshots after each action";
      if(line.getElements().size() != 4)
      {
         String message = "The screenshots action must consist of 4 elements.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }
      
      String afterString = line.getElements().get(1);
      String eachString = line.getElements().get(2);
      String actionString = line.getElements().get(3);
            
      if(!(afterString.equals("after") && eachString.equals("each") && actionString.equals("action")))
      {
         String message = "The only words that may follow the screenshots action are \"after each action\".";         
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, example);
      }               
      
      ScreenshotsAction action = new ScreenshotsAction();
      action.setScreenshotsType(ScreenshotsType.AFTER_EACH_ACTION);
      
      return action;
   }
   
   /**
    * Like click, everything after "clear" is the location expression, starting at index 1.
    */
   protected ClearAction deriveClearAction(Sentence line) throws ActionException
   {      
      Locator locator = deriveLocator("clear", 1, line);
      
      ClearAction action = new ClearAction();
      action.setLocator(locator);
      return action;
   }
   
   /**
    * Needs exactly two elements, with the command at element 1, so the whole command must be a
    * single element of the sentence, as in the example.
    */
   protected CommandLineAction deriveCommandLineAction(Sentence line) throws ActionException
   {
      if(line.getElements().size() != 2)
      {
         String message = "The commandline action must consist of 2 elements.";
         throw new ActionException(line.getLineNumber(), line.getOriginal(), message, "commandline \"dir /w\"");
      }
      
      CommandLineAction action = new CommandLineAction();
      action.setCommand(line.getElements().get(1));
      
      return action;
   }
}
