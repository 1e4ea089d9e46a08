package com.evnolia.automation.framework;

import com.evnolia.automation.util.TestUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.lang.annotation.Annotation;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.firefox.FirefoxBinary;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.Augmenter;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.service.DriverService;
import org.openqa.selenium.safari.SafariDriver;

/**
 * A base class to help get you going with Selenium testing quickly.
 */
@RunWith(BlockJUnit4ClassRunner.class)
public class BaseSeleniumTest
{
   /**
    * Static, so one logger is shared by every test class that extends this one.
    */
   private static Logger log = Logger.getLogger(BaseSeleniumTest.class);
   
   /**
    * Use this to get things like the method name and apply it to screenshots
    * and other aspects of the test.
    */
   @Rule
   public TestName name = new TestName();
   
   /**
    * Static, so one driver service is shared by every test case of a class until afterClass stops
    * it. Only Chrome ever sets it.
    */
   private static DriverService service;
   protected WebDriver driver;
   private int screenShotCount = 0;
   
   /**
    * Static, so the browser chosen by an earlier test case stays in force for later cases while a
    * service is alive. It is null until the first beforeEachTestCase runs.
    */
   private static Browser currentBrowser = null;
   
   private RuntimeProperties properties = RuntimeProperties.getInstance();
   
   private BrowserVersion emulatedVersion = null;
   
   private Browser overrideBrowser = null;
   
   /**
    * Use this method to override the browser being tested.
    * 
    * @param browser
    *        The browser to override the default with
    */
   public void setOverrideBrowser(Browser browser)
   {
      overrideBrowser = browser;
   }
   
   public BaseSeleniumTest()
   {
      log.debug("Running tests for " 
               + getClass());
   }
   
   public WebDriver getDriver()
   {
      return driver;
   }
   
   public String getBaseUrl()
   {
      return properties.getBaseUrl();
   }
   
   public int getScreenShotCount()
   {
      return screenShotCount;
   }
   
   public void outputScreenShot()
   {
      String className = getClass().getSimpleName();
      String methodName = name.getMethodName();
      // The name is built before screenshot increments the counter. The first call in testLogin of
      // LoginTest gives "LoginTest-testLogin-0" and the second gives "LoginTest-testLogin-1".
      String fileName = className + "-" + methodName + "-" + screenShotCount;
      // If build.directory was never set, string concatenation makes this path start with "null".
      File outputDir = new File(properties.getBuildDirectory() + File.separator + "screenshots");      
      screenshot(fileName, outputDir);
   }

    public void screenshot(String fileName, File outputDir) {
        // Incremented before any capture, so a call that writes nothing (HTML Unit) still uses up
        // a number.
        screenShotCount++;

        // Sleeping for 250, can be adjusted if needed. Just want to make sure
        // the page has
        // finished and rendered before taking a screenshot.
        try {
            Thread.sleep(250);
        } catch (Exception exception) {
            log.error(exception);
        }

        // Uses the static browser, not a parameter. A switch on a null enum throws
        // NullPointerException, so this needs beforeEachTestCase to have run.
        File scrFile = takeScreenShot(currentBrowser, driver);
        // Null means the browser cannot render, so no directory or file is created.
        if (scrFile == null) {
            return;
        }
        
        // Ensure the directory exists
        outputDir.mkdir();
        
        // Write the file to the build directory
        try {
            File targetFile = new File(outputDir.getAbsoluteFile() + File.separator + fileName + ".png");
            // A failed copy is printed and swallowed, so a screenshot problem never fails the
            // test.
            FileUtils.copyFile(scrFile, targetFile);

            log.debug("Screenshot saved to " + targetFile.getAbsolutePath());

        } catch (Exception exception) {

            exception.printStackTrace();
        }
    }

   /**
    * Method which you can use to take a screenshot of the driver's current
    * state.
    * 
    * <p>
    * Chrome drivers are wrapped in an augmented driver before taking the
    * screenshot; Firefox, Internet Explorer and Safari take it directly from
    * the driver. HTML Unit does not render a page, so no screenshot is taken.
    * 
    * @param currentBrowser
    *        The browser the driver belongs to
    * @param driver
    *        The driver to take the screenshot from
    * @return  The File instance on the file system of your machine of the image,
    *          or null if no screenshot was taken
    */
   protected File takeScreenShot(Browser currentBrowser, WebDriver driver)
   {
      File file = null;
            
      // Throws NullPointerException if currentBrowser is null.
      switch (currentBrowser)
      {
         case CHROME:
            // The Chrome driver is a RemoteWebDriver, so it is passed through Augmenter first. The
            // other browsers are cast to TakesScreenshot directly.
            file = takeScreenShotWithChrome(driver);
            break;
         case FIREFOX:
            file = takeScreenShotWithFirefox(driver);
            break;  
         case INTERNET_EXPLORER:
            // Internet Explorer and Safari share the direct-cast path with Firefox.
            file = takeScreenShotWithFirefox(driver);
            break;
         case SAFARI:
            file = takeScreenShotWithFirefox(driver);
            break;
         case HTML_UNIT:
            log.warn("HTML Unit does not visually render a page so "
                     + "taking a screenshot is not possible, "
                     + "skipping operation.");
            break;
         // Reached only when a Browser constant is added without a case here. The result then
         // stays null.
         default:
            log.warn(currentBrowser.toString()
                     + " does not have an implementation for outputing a "
                     + "screenshot, skipping operation");
            break;
      }
      
      return file;
   }
   
   protected File takeScreenShotWithChrome(WebDriver driver)
   {
      WebDriver augmentedDriver = new Augmenter().augment(driver);
      File file = ((TakesScreenshot) augmentedDriver)
                     .getScreenshotAs(OutputType.FILE);
      
      return file;
   }
   
   protected File takeScreenShotWithFirefox(WebDriver driver)
   {
      // Throws ClassCastException if the driver does not implement TakesScreenshot.
      File file = ((TakesScreenshot) driver)
                     .getScreenshotAs(OutputType.FILE);
      
      return file;
   }
  
   @BeforeClass
   public static void beforeClass()
   {
      
   }
   
   @AfterClass
   public static void afterClass()
   {
      // Only Chrome creates a service, so for other browsers there is nothing to stop.
      if (service == null) {
         return;
      }
      
      log.debug("Stopping service (" + service.getUrl() + ")");
      service.stop();
      // Cleared so the next test class in the same JVM starts its own service instead of reusing a
      // stopped one.
      service = null;
   }
   
   protected void createDriver()
      throws Exception
   {
      // Relies on currentBrowser and emulatedVersion set by beforeEachTestCase.
      switch (currentBrowser)
      {
         case CHROME:
            driver = createWebDriverForChrome();
            break;
         case FIREFOX:
            driver = createWebDriverForFirefox();
            break;
         case INTERNET_EXPLORER:
            driver = createWebDriverForInternetExplorer();
            break;
         case SAFARI:
            driver = createWebDriverForSafari();
            break;
         case HTML_UNIT:
            driver = createWebDriverForHtmlUnit(emulatedVersion);
            break;
         default:
            // Reached only for a Browser constant without a case. The exception fails the test in
            // its @Before.
            throw new Exception(currentBrowser.toString()
                                     + " not supported");
      }
   }
   
   /**
    * Wrapper around Selenium's get method to navigate to the specified URL.
    * 
    * @param url
    *        The URL to navigate to
    */
   public void openUrl(String url)
   {
      driver.get(url);
   }
   
   /**
    * Convenience method which will navigate to the specified URL and then
    * set the driver to fullscreen.
    * 
    * @param url
    *        The URL to navigate to
    */
   public void openUrlFullScreen(String url)
   {
      driver.get(url);
      fullscreen();
   }
   
   /**
    * Convenience method which sets the driver size to fullscreen
    * (maximizes it to the size of your entire screen).
    */
   public void fullscreen()
   {
      // Moved to the top-left corner first, so a window sized to the whole screen is not pushed
      // past its edge.
      driver.manage().window().setPosition(new Point(0,0));
      // AWT throws HeadlessException here when the JVM runs headless.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Converts AWT's double-valued size to Selenium's int size. A 1920x1080 screen gives a
      // 1920x1080 window.
      org.openqa.selenium.Dimension dim 
               = new org.openqa.selenium.Dimension((int) screenSize.getWidth(),
                                                   (int) screenSize.getHeight());
      driver.manage().window().setSize(dim);     
   }
   
   /**
    * Convenience method which allows you to specify the browser size to
    * whatever you want in pixels.
    * 
    * @param width
    *        The width of the browser in pixels
    * @param height
    *        The height of the browser in pixels
    */
   public void resize(int width, int height)
   {
      org.openqa.selenium.Dimension dim 
         = new org.openqa.selenium.Dimension(width, height);
      driver.manage().window().setSize(dim);
   }
   
   /**
    * Convenience method which allows you to set the width of the browser
    * size based on pixels, and the height based on the current height at the
    * time of invocation.
    * 
    * @param width
    *        The width of the browser in pixels
    */
   public void resizeWidth(int width)
   {
      org.openqa.selenium.Dimension dim 
         = new org.openqa.selenium.Dimension(width,
                  driver.manage().window().getSize().getHeight());
      driver.manage().window().setSize(dim);
   }
   
   protected WebDriver createWebDriverForChrome()
   {
      DesiredCapabilities capab = DesiredCapabilities.chrome();
      // Connects to the shared service's URL, so the service must already be started.
      // beforeEachTestCase creates it before calling createDriver.
      WebDriver driver = new RemoteWebDriver(service.getUrl(), capab);
      log.debug("Creating web driver for "
                  + DesiredCapabilities.chrome().getBrowserName()
                  + "(" + driver.getCurrentUrl() + ")");
      
      return driver;
   }
   
   protected WebDriver createWebDriverForFirefox()
   {
      WebDriver driver = null;
      
      // An explicit binary is used only for a non-null, non-empty firefox.exe. Otherwise Selenium
      // locates Firefox itself.
      if (!(properties.getFirefoxExe() == null)
          && !(properties.getFirefoxExe().length() == 0)) {
         
         log.debug("Creating web driver for firefox ("
                 + properties.getFirefoxExe() + ")");
         
         FirefoxProfile profile = new FirefoxProfile();
         driver = new FirefoxDriver(
                         new FirefoxBinary(
                                 new File(properties.getFirefoxExe())),
                                           profile);
      } else {
         driver = new FirefoxDriver();
         
         log.debug("Creating web driver for firefox "
            + "(exe location not specified)");
      }
      
      return driver;
   }
   
   protected WebDriver createWebDriverForInternetExplorer()
   {  
      // A relative ie.driver path is resolved against the working directory. If ie.driver is
      // unset, new File throws NullPointerException.
      File currentDir = new File(properties.getIEDriver());
      String location = currentDir.getAbsolutePath();    
      // Set before the driver is constructed, so InternetExplorerDriver can find the executable.
      System.setProperty("webdriver.ie.driver", location);
      DesiredCapabilities capab = DesiredCapabilities.internetExplorer();
      WebDriver driver = new InternetExplorerDriver(capab);
      log.debug("Creating web driver for Internet Explorer ("
                  + driver.getCurrentUrl() + ")");
      
      return driver;
   }
   
   protected WebDriver createWebDriverForSafari()
   {
      WebDriver driver = new SafariDriver();
      log.debug("Creating web driver for Safari ("
                  + driver.getCurrentUrl() + ")");
      
      return driver;
   }
   
   protected WebDriver createWebDriverForHtmlUnit(BrowserVersion version)
   {  
      HtmlUnitDriver driver = null;
      
      // Without @EmulateVersion, HtmlUnitDriver's own default browser is used.
      if (version != null) {
         com.gargoylesoftware.htmlunit.BrowserVersion type;
         // Starts from the library default, so a constant without a case below still yields a
         // driver.
         type = com.gargoylesoftware.htmlunit.BrowserVersion.getDefault();
         
         switch (version)
         {
            case CHROME:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.CHROME;
               break;
            case CHOME_16:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.CHROME_16;
               break;
            case FIREFOX_10:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.FIREFOX_10;
               break;
            case FIREFOX_17:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.FIREFOX_17;
               break;
            case FIREFOX_3_6:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.FIREFOX_3_6;
               break;
            case INTERNET_EXPLORER_6:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.INTERNET_EXPLORER_6;
               break;
            case INTERNET_EXPLORER_7:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.INTERNET_EXPLORER_7;
               break;
            case INTERNET_EXPLORER_8:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.INTERNET_EXPLORER_8;
               break;
            case INTERNET_EXPLORER_9:
               type = com.gargoylesoftware.htmlunit.BrowserVersion.INTERNET_EXPLORER_9;
               break;
         }
         
         driver = new HtmlUnitDriver(type);
      } else {
         driver = new HtmlUnitDriver();
         
      }
      // JavaScript is enabled on both paths, after construction.
      driver.setJavascriptEnabled(true);
      return driver;
   }
   
   /**
    * The before of each test case will find out what class and browser the
    * current test case is being started for testing and will create <b>one</b>
    * instance of the driver service and correct driver for that browser.
    * 
    * <p>
    * Once a driver service exists, only a new driver is created for each
    * test case.
    */
   @Before
   public void beforeEachTestCase()
      throws Exception
   {
      // Reset so each test case numbers its screenshots from 0.
      screenShotCount = 0;
      
      // A running service means an earlier Chrome case of this class set things up. The browser
      // and emulation from that case are reused and annotations are not read again. For other
      // browsers the service stays null, so the lookup below runs for every case.
      if (service != null) {
         createDriver();
         return;
      }
      
      BrowserType type = null;
      EmulateVersion version = null;
      // Neither annotation is @Inherited, so only annotations placed directly on the concrete test
      // class are found.
      Annotation[] annotations = getClass().getAnnotations();
      
      for (Annotation annotation : annotations) {
        if (annotation instanceof BrowserType) {
           type = (BrowserType) annotation;
        } else if (annotation instanceof EmulateVersion) {
           version = (EmulateVersion) annotation;
        }
      }
      
      if (overrideBrowser != null) {
         currentBrowser = overrideBrowser;
      } else {
         if (type == null) {
            String message = "Test Class " + getClass()
                                 + " does not declare the @BrowserType annotation";
            log.debug(message);
            log.debug("Defaulting browser to Chrome");
            
            // With neither an override nor @BrowserType, Chrome is used.
            currentBrowser = Browser.CHROME;
         } else {
            currentBrowser = type.value();
         }
      }

      // JUnit builds a new instance per test case, so emulatedVersion is null unless set here.
      if (version != null) {
         emulatedVersion = version.value();
      }
      
      // The service is created before the driver because the Chrome driver connects to it.
      service = createDriverService(currentBrowser);
      createDriver();
   }
   
   /**
    * Create the driver service for the requested browser, and return it.
    * Only Chrome uses a driver service; for the other browsers null is
    * returned.
    * 
    * @param currentBrowser
    *        The browser to create the driver service for
    * @throws Exception
    *         If the browser is not supported
    */
   protected DriverService createDriverService(Browser currentBrowser)
      throws Exception
   {
      // This local shadows the static field. Only beforeEachTestCase stores the result.
      DriverService service = null;
      
      switch (currentBrowser)
      {
         case CHROME:
            service = createDriverServiceForChrome();
            break;
         case FIREFOX:
            // No service needed for firefox
            break;
         case INTERNET_EXPLORER:
            break;
         case SAFARI:
            break;
         case HTML_UNIT:
            break;
         default:
            throw new Exception(currentBrowser.toString()
                                     + " not supported");
      }
      
      return service;
   }
     
   protected DriverService createDriverServiceForChrome()
      throws Exception
   {
      File driver = new File(properties.getChromeDriver());
      
      // A free port is picked at start, so the URL is only known from the running service.
      DriverService service = new ChromeDriverService.Builder()
              .usingDriverExecutable(driver)
              .usingAnyFreePort()
              .build();
      // Must start before getUrl is used by createWebDriverForChrome.
      service.start();
      
      log.debug("Starting service for chome (" + service.getUrl() + ")");
      return service;
   }
   
   /**
    * Quits the web driver after each test.
    */
   @After
   public void tearDown()
   {
      // Driver is null if createDriver threw before assigning it. The service is stopped only in
      // afterClass.
      if (driver != null) {
         log.debug("Stopping web driver ("
                     + driver.getCurrentUrl()
                     + ")");
         // Ends the session. The next beforeEachTestCase creates a fresh driver.
         driver.quit();
      }
   }
   
   /**
    * Wrapper around the Selenium framework's wait until an element is
    * clickable.
    * 
    * @param xpath
    *        The xpath of the element e.g. //*[@itemId='ApplicationDetails']
    */
   protected void waitToBeClickable(String xpath)
   {
      TestUtils.waitToBeClickable(driver, xpath);
   }
   
   protected void waitToBeClickable(By by)
   {
      TestUtils.waitToBeClickable(driver, by);
   }
   
   protected void waitToBeClickable(By by, int timeoutInSeconds)
   {
      TestUtils.waitToBeClickable(driver, by, timeoutInSeconds);
   }
   
   
   /**
    * Wrapper around the Selenium framework's wait until an element is clickable
    * and then click the element.
    * 
    * @param xpath
    *        The xpath of the element to wait to be clickable before clicking it
    * 
    */
   protected void waitToBeClickableAndThenClick(String xpath)
   {
      TestUtils.waitToBeClickableAndThenClick(driver, xpath);
   }
   
   /**
    * Wrapper around the Selenium framework's wait until an element is clickable
    * and then click the element, with a given time.
    * 
    * @param xpath
    *        The xpath of the element to wait to be clickable before clicking it.
    * @param time
    *        The time passed on to the wait and click
    * 
    */
   protected void waitToBeClickableAndThenClick(String xpath, int time)
   {
      TestUtils.waitToBeClickableAndThenClick(driver, xpath, time);
   }
   
   /**
    * Convenience method to click an element specified by the provided xpath.
    * 
    * @param xpath
    *           The xpath you want to find and click
    */
   protected void click(String xpath)
   {
      TestUtils.click(driver, xpath);
   }
   
   /**
    * Convenience method to double click an element specified by the provided
    * xpath.
    * 
    * @param xpath
    *           The xpath you want to find and double click
    */
   public void doubleClick(String xpath)
   {
      TestUtils.doubleClick(driver, xpath);
   }
   
   /**
    * Wrapper around the Selenium framework's wait until an element is clickable
    * and then double click the element, with a given time.
    * 
    * @param xpath
    *        The xpath of the element to wait to be clickable before clicking it.
    * @param time
    *        The time passed on to the wait and double click
    * 
    */
   protected void waitToBeClickableAndThenDoubleClick(String xpath, int time)
   {
      TestUtils.waitToBeClickableAndThenDoubleClick(driver,
                                                    xpath,
                                                    time);
   }
   
   /**
    * Clicks the element identified by the given selector.
    * 
    * @param by
    *        The selector method for identifying the clickable element
    */
   protected void clickAt(By by)
   {
      TestUtils.clickAt(driver, by);
   }
   
   /**
    * Wrapper around the Selenium framework's wait until an element has a text
    * value present.
    * 
    * @param text
    *        The text you are expecting to be present in the element you
    *        specify based on the xpath
    * @param xpath
    *        The xpath of the element to wait until its text value matches the
    *        provided text
    * 
    */
   protected void waitForTextValueToBePresent(String text, String xpath)
   {
      TestUtils.waitForTextValueToBePresent(driver, text, xpath);
   }
   
   /**
    * Convenience method which will let you wait for an element to go away.
    * 
    * @param xpath
    *        The xpath of the element to wait for
    */
   protected void waitUntilElementDoesNotExist(String xpath)
      throws Exception
   {
      TestUtils.waitUntilElementDoesNotExist(driver, xpath);
   }
   
   /**
    * Convenience method which will let you wait for an element to be available.
    * 
    * @param xpath
    *        The xpath of the element to wait for
    */
   protected void waitUntilElementExists(String xpath)
      throws Exception
   {
      TestUtils.waitUntilElementExists(driver, xpath);
   }
   
   /**
    * Helper method because the drag and drop syntax is such a pain to remember.
    * 
    * By drag and drop I mean click the element, drag it by the specified x and
    * y offsets, and drop it at that location.
    * 
    * @param element
    *        The element to drag
    * @param x
    *        The horizontal offset
    * @param y
    *        The vertical offset
    */
   protected void dragAndDrop(WebElement element, int x, int y)
      throws Exception
   {
      TestUtils.dragAndDrop(driver, element, x, y);
   }

   protected void waitToNotBeVisible(String xpath)
   {
      TestUtils.waitToNotBeVisible(driver, xpath);
   }
   
   protected void waitToBeVisible(WebElement element)
   {
      TestUtils.waitToBeVisible(driver, element);
   }
   
   protected void dragAndDropOn(WebElement source, WebElement target)
      throws Exception
   {
      TestUtils.dragAndDropOn(driver, source, target);
   }
}
