/*
 * Wraps Selenium WebDriver calls used by tests: waiting until elements are clickable, present,
 * visible, invisible or hold text, then clicking, double-clicking, dragging or clicking at an
 * offset. Overloads taking an XPath string build a By locator and delegate to the By version, and
 * overloads without a timeout use the default timeout from the shared runtime properties. The
 * WebDriverWait helpers throw from until when the condition does not hold in time, while the
 * exists and does-not-exist helpers poll once a second and throw a plain Exception.
 */
package com.evnolia.automation.util;

import com.evnolia.automation.framework.RuntimeProperties;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Action;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class TestUtils
{
	
	/**
	 * Shared singleton; it supplies the default timeout in seconds wherever an overload omits one.
	 */
	private static RuntimeProperties properties = RuntimeProperties.getInstance();
	
	public static void waitToBeClickable(WebDriver driver, String xpath)
	{
		waitToBeClickable(driver, By.xpath(xpath));
	}

	public static void waitToBeClickable(WebDriver driver, By by)
	{
		waitToBeClickable(driver, by, properties.getDefaultTimeout());
	}
	
	public static void waitToBeClickable(WebDriver driver, By by, int timeoutInSeconds)
	{
		// The int argument is taken as seconds; elementToBeClickable waits until the element is
		// both visible and enabled.
		WebDriverWait wait = new WebDriverWait(driver, timeoutInSeconds);
		wait.until(ExpectedConditions.elementToBeClickable(by));
	}

	public static void waitToBeClickableAndThenClick(WebDriver driver, String xpath, int time)
	{
		waitToBeClickable(driver, By.xpath(xpath), time);
		// The element is looked up again by XPath after the wait instead of reusing the wait's
		// result.
		click(driver, xpath);
	}
	
	public static void waitToBeClickableAndThenClick(WebDriver driver, String xpath)
	{
		waitToBeClickable(driver, By.xpath(xpath));
		click(driver, xpath);
	}

	public static void click(WebDriver driver, String xpath)
	{
		WebElement element = driver.findElement(By.xpath(xpath));
		element.click();
	}
	
	public static void doubleClick(WebDriver driver, String xpath)
	{
		WebElement element = driver.findElement(By.xpath(xpath));
		// Goes through the Actions API because WebElement offers no double-click method.
		new Actions(driver).doubleClick(element).perform();
	}

	public static void waitToBeClickableAndThenDoubleClick(WebDriver driver, String xpath, int time)
	{
		waitToBeClickable(driver, By.xpath(xpath), time);
		doubleClick(driver, xpath);
	}

	public static void clickAt(WebDriver driver, By by)
	{
		try
		{
			// Fixed two-second pause before every call; an interrupt is printed and the click
			// still goes ahead.
			Thread.sleep(2000);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		Actions builder = new Actions(driver);

		WebElement tagElement = driver.findElement(by);

		// Moves the pointer onto the element before clicking, as a real mouse would, instead of
		// calling WebElement.click.
		builder.moveToElement(tagElement).click().perform();
	}

	public static void waitToBePresent(WebDriver driver, By by, int timeoutInSeconds)
	{
		WebDriverWait wait = new WebDriverWait(driver, timeoutInSeconds);
		wait.until(ExpectedConditions.presenceOfElementLocated(by));
	}
	
	public static void waitToBePresent(WebDriver driver, By by)
	{
		waitToBePresent(driver, by, properties.getDefaultTimeout());
	}
	
	public static void waitForTextValueToBePresent(WebDriver driver, String text, By by, int timeoutInSeconds)
	{
		WebDriverWait wait = new WebDriverWait(driver, timeoutInSeconds);
		// Checks the element's value attribute, as for input fields, whereas
		// waitForTextToBePresent checks its visible text.
		wait.until(ExpectedConditions.textToBePresentInElementValue(by, text));
	}
	
	public static void waitToNotBeVisible(WebDriver driver, String xpath)
	{
		WebDriverWait wait = new WebDriverWait(driver, properties.getDefaultTimeout());
		// Also succeeds when nothing matches the XPath at all, not only when a match is hidden.
		wait.until(ExpectedConditions.invisibilityOfElementLocated(By.xpath(xpath)));
	}
	
	public static void waitToBeVisible(WebDriver driver, WebElement element)
	{
		WebDriverWait wait = new WebDriverWait(driver, properties.getDefaultTimeout());
		wait.until(ExpectedConditions.visibilityOf(element));
	}
	
	public static void waitForTextToBePresent(WebDriver driver, String text, By by, int timeoutInSeconds)
	{
		WebDriverWait wait = new WebDriverWait(driver, timeoutInSeconds);
		// Passes once the element's visible text contains the given text.
		wait.until(ExpectedConditions.textToBePresentInElement(by, text));
	}
	
	public static void waitForTextValueToBePresent(WebDriver driver, String text, By by)
	{
		waitForTextValueToBePresent(driver, text, by, properties.getDefaultTimeout());
	}
	
	public static void waitForTextValueToBePresent(WebDriver driver, String text, String xpath)
	{
		waitForTextValueToBePresent(driver, text, By.xpath(xpath), properties.getDefaultTimeout());
	}
	
	public static void waitUntilElementDoesNotExist(WebDriver driver, By by, int timeout) throws Exception
	{
		boolean elementDisappeared = false;
		// Each pass that still finds the element sleeps one second, so with timeout 3 the lookup
		// runs up to three times over about three seconds; any exception from findElement counts
		// as the element having gone.
		for (int i = 0; i < timeout; i++)
		{
			try
			{
				driver.findElement(by);
				Thread.sleep(1000);	
			}
			catch (Exception e)
			{
				elementDisappeared = true;
				break;
			}
		}
		// Reached with the flag unset when every lookup found the element, or at once when timeout
		// is zero or less.
		if (!elementDisappeared)
		{
			throw new Exception("The element did not disappear within the specified timeout and retry count");
		}
	}

	public static void waitUntilElementDoesNotExist(WebDriver driver, String xpath) throws Exception
	{
		waitUntilElementDoesNotExist(driver, By.xpath(xpath), properties.getDefaultTimeout());
	}

	public static void waitUntilElementExists(WebDriver driver, By by, int timeout) throws Exception
	{
		// Returns on the first successful lookup; each failure sleeps a second, so timeout 5
		// allows five lookups, and zero or less throws without looking.
		for (int i = 0; i < timeout; i++)
		{
			try
			{
				driver.findElement(by);
				return;
			}
			catch (Exception e)
			{
				Thread.sleep(1000);
			}
		}
		throw new Exception("The element could not be found within the specified timeout and try count");
	}

	public static void waitUntilElementExists(WebDriver driver, String xpath) throws Exception
	{
		waitUntilElementExists(driver, By.xpath(xpath), properties.getDefaultTimeout());
	}

	public static void dragAndDrop(WebDriver driver, String xpath, int x, int y) throws Exception
	{
		WebElement element = driver.findElement(By.xpath(xpath));
		dragAndDrop(driver, element, x, y);
	}

	public static void dragAndDrop(WebDriver driver, WebElement element, int x, int y) throws Exception
	{
		Actions move = new Actions(driver);
		// x and y are a pixel offset from the element's current position, not an absolute point.
		Action action = move.dragAndDropBy(element, x, y).build();
		action.perform();
	}

	public static void dragAndDropOn(WebDriver driver, WebElement element, WebElement otherElement) throws Exception
	{
		Actions builder = new Actions(driver);
		// Presses on the source, moves over the target and releases on it.
		Action dragAndDrop = builder.clickAndHold(element).moveToElement(otherElement).release(otherElement).build();
		dragAndDrop.perform();
	}
	
	public static void clickNear(WebDriver driver, WebElement element, int xOffset, int yOffset)
	{
	    Actions builder = new Actions(driver);
	    // Clicks at the point offset from the element, which may land on whatever lies there
	    // rather than on the element itself.
	    builder.moveToElement(element, xOffset, yOffset).click().build().perform();
	}
}
