package com.evnolia.automation.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A simple annotation to allow a test class to define the default browser
 * being tested.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BrowserType
{
   /**
    * Read only from the concrete test class. Without this annotation, or an override, the browser
    * defaults to Chrome.
    */
   Browser value();
}
