package com.evnolia.automation.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A simple annotation to allow a test class to define the version of a browser
 * the test driver is to try to emulate.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EmulateVersion
{
   /**
    * Ignored unless the browser is HTML_UNIT. It must sit on the concrete test class.
    */
   BrowserVersion value();
}
