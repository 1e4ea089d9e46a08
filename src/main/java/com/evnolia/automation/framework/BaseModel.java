package com.evnolia.automation.framework;

import com.evnolia.automation.util.ExtJs5XPathUtils;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * A base class for modeling an element or collection of elements on a web page
 * for purpose of automated testing.
 * 
 * Contains helper methods to easily find related elements through the driver
 * of the owning test.
 */
abstract public class BaseModel
{
   /**
    * The owning test. Its driver is read on every lookup, so a model built before the driver
    * exists still works once the test has created one.
    */
   private BaseSeleniumTest test;
   
   /**
    * Constructor.
    * 
    * @param test
    *        The test instance this page model instance is involved in
    */
   public BaseModel(BaseSeleniumTest test)
   {
      this.test = test;
   }
   
   public BaseSeleniumTest getTest()
   {
      return test;
   }

   /**
    * Find an element using the provided xpath.
    * 
    * @param xpath
    *        The xpath query to use when finding the element
    * @return The matching element
    */
   public WebElement find(String xpath)
   {
      // Selenium's findElement throws NoSuchElementException when nothing matches; this never
      // returns null.
      return getTest().getDriver().findElement(By.xpath(xpath));
   }
   
   public WebElement findBody()
   {
      return find(ExtJs5XPathUtils.findBody());
   }

}
