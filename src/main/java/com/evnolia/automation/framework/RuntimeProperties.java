package com.evnolia.automation.framework;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Contains the various properties we use at runtime when executing tests,
 * such as locations to Firefox, Chrome, IE, etc., as well as the base URL we
 * will be testing.
 */
public class RuntimeProperties
{
   private static Logger log
      = Logger.getLogger(RuntimeProperties.class);
   
   // The default directory into which test related files such as screen shots
   // and other details will be output by the test case framework
   private String buildDirectory;
   
   private String firefoxExe;
   private String chromeDriver;
   private String baseUrl;
   private String ieDriver;
   private String safariExe;
   
   // The default timeout for various Selenium activities
   private int defaultTimeout = 1;
   
   /**
    * Created lazily by getInstance. Overrides and loadFromFile change this one instance, which
    * every test in the JVM shares.
    */
   private static RuntimeProperties instance = null;

   /**
    * The default constructor which will instantiate the instance and
    * load in the properties from a "properties" file on the root level of
    * the classpath.
    */
   private RuntimeProperties()
   {
      Properties properties = new Properties();
           
      try (InputStream in = getClass().getClassLoader()
                             .getResourceAsStream("properties")) {
         // A missing resource gives a null stream, and Properties.load then throws. The catch
         // below leaves every path null and the timeout at 1.
         properties.load(in);
         load(properties);
         
      } catch (Exception exception) {
         
         // Logged only at debug level, so a missing file is easy to miss.
         log.debug("Unable to get runtime properties from a \"properties\" "
                  + "file on the root level of the classpath");
      }
         
   }
   
   /**
    * Loads properties from the given file rather than from a properties file
    * on the class path.
    * 
    * Particularly useful to override values in the properties from the classpath
    * file if that properties file does not suit your needs.
    * 
    * @param file
    *        The file which will be used to load the properties file from
    */
   public void loadFromFile(File file)
   {
      Properties properties = new Properties();
      
      try (FileReader reader = new FileReader(file)) {
         properties.load(reader);
         // Replaces every field, setting keys absent from the file to null, so it is not a partial
         // override of the classpath values.
         load(properties);     
      } catch (Exception e) {
         log.warn("Unable to load properties from file.", e);
      }
   }
   
   
   private void load(Properties properties)
   {      
      buildDirectory = properties.getProperty("build.directory");
      firefoxExe = properties.getProperty("firefox.exe");
      chromeDriver = properties.getProperty("chrome.driver");
      baseUrl = properties.getProperty("base.url");
      ieDriver = properties.getProperty("ie.driver");
      safariExe = properties.getProperty("safari.exe");
      
      try {
         // A missing key gives parseInt(null), which throws. A missing or non-numeric value falls
         // back to 1: "5" gives 5, and "5s" gives 1.
         defaultTimeout = Integer.parseInt(properties
                           .getProperty("default.timeout"));        
      } catch (Exception e) {
         log.warn("Unable to determine a default timeout, setting it to 1 second.");
         defaultTimeout = 1;
      }
      
      
      log.debug("Build Directory: " + buildDirectory);
      log.debug("Firefox EXE: " + firefoxExe);
      log.debug("Chrome Driver: " + chromeDriver);
      log.debug("Base URL: " + baseUrl);
      log.debug("IE Driver: " + ieDriver);
      log.debug("Default Timeout: " + defaultTimeout);
   }
   
   /**
    * Overrides the build directory the framework has determined by defualt.
    * 
    * @param location
    *        The build directory which this instance will use to place
    *        various items such as build reports and screen shots
    */
   public void overrideBuildDirectory(String location)
   {
      buildDirectory = location;
   }
   
   /**
    * Overrides the base URL the framework has determined by defualt.
    */
   public void overrideBaseUrl(String url)
   {
      baseUrl = url;
   }
   
   /**
    * Overrides the default default timeout the framework has determined.
    * 
    * @param value
    *        The default timeout expressed as a string value
    */
   public void overrideDefaultTimeout(String value)
   {
      try {
         // Same fallback as load: "10" gives 10, while null or "abc" gives 1.
         defaultTimeout = Integer.parseInt(value);         
      } catch (Exception e) {
         log.warn("Unable to determine a default timeout, setting it to 1 second.");
         defaultTimeout = 1;
      }
   }
   
   /**
    * Returns a singleton instance of this properties instance which will have
    * done all the work of loading properties from the "properties" file
    * located on the classpath.
    * 
    * @return The singleton instance
    */
   public static RuntimeProperties getInstance()
   {
      // The first call triggers the classpath load. Later calls return the same instance with any
      // overrides applied.
      if (instance == null) {
         instance = new RuntimeProperties();
      }
      
      return instance;
   }
   
   public String getBuildDirectory()
   {
      return buildDirectory;
   }

   public String getFirefoxExe()
   {
      return firefoxExe;
   }

   public String getChromeDriver()
   {
      return chromeDriver;
   }

   public String getBaseUrl()
   {
      return baseUrl;
   }
   
   public String getIEDriver()
   {
      return ieDriver;
   }
   
   public String getSafariExe()
   {
      return safariExe;
   }

   public int getDefaultTimeout()
   {
      return defaultTimeout;
   }
   
}
