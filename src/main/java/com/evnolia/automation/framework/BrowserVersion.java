package com.evnolia.automation.framework;

/**
 * For some drivers such as HTML Unit we can emulate how the browser will act
 * based on which browser you emulate and at which version.
 * 
 * @see
 *        {@link com.gargoylesoftware.htmlunit.BrowserVersion}
 */
public enum BrowserVersion
{
   /**
    * Used only for HTML Unit. Each constant maps to the HtmlUnit BrowserVersion field with the
    * same name, and CHOME_16 maps to CHROME_16.
    */
   CHROME,
   CHOME_16,
   FIREFOX_10,
   FIREFOX_17,
   FIREFOX_3_6,
   INTERNET_EXPLORER_6,
   INTERNET_EXPLORER_7,
   INTERNET_EXPLORER_8,
   INTERNET_EXPLORER_9;
}
