package com.evnolia.automation.framework;

/**
 * Enumeration used to specify which type of browser a test case
 * is being executed within.
 */
public enum Browser
{
   CHROME,
   FIREFOX,
   INTERNET_EXPLORER,
   SAFARI,
   HTML_UNIT;
}
