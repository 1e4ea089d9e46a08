/*
 * Checks that CommandLineProcessor rejects bad argument lists by throwing CommandLineException
 * with the matching message constant, or with a formatted "does not exist" message. It also checks
 * that a blank value for any required property is reported. Valid arguments return
 * CommandLineParameters holding the properties file and exactly one of file or directory, and they
 * load the properties into the RuntimeProperties singleton.
 */
package com.evnolia.automation.framework.gwen.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.evnolia.automation.framework.RuntimeProperties;
import com.evnolia.automation.framework.gwen.domain.CommandLineParameters;
import com.evnolia.automation.framework.gwen.exception.CommandLineException;
import com.evnolia.automation.util.FileUtils;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandLineProcessorTest {

    /**
     * The four required property keys, in the same order as the message array and the value arrays
     * used with them below.
     */
    private static final String[] NAMES = {"base.url", "build.directory", "chrome.driver", "ie.driver"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CommandLineProcessor processor = new CommandLineProcessor();

    /**
     * Returns the message of the expected CommandLineException. If process returns normally,
     * fail() stops the test, and the trailing return only satisfies the compiler.
     */
    private String rejection(String... args) {
        try {
            processor.process(args);
        } catch (CommandLineException e) {
            return e.getMessage();
        }
        fail();
        return null;
    }

    @Test
    public void badArgumentsAreRejected() throws Exception {
        // This FileUtils is the project's own helper; it writes a properties file that gives every
        // key a non-blank value.
        String p = FileUtils.createTemporaryPropertiesFile(NAMES, new String[] {"u", "b", "c", "i"}).getPath();
        String f = folder.newFile("a.gwen").getPath();
        String d = folder.getRoot().getPath();

        // An empty argument list is rejected before any flag is read.
        assertEquals(CommandLineProcessor.AT_LEAST_2, rejection());
        // A flag given as the last argument, with no value after it, is reported for that flag.
        assertEquals(CommandLineProcessor.NO_PROP_VALUE, rejection("-file", f, "-properties"));
        assertEquals(CommandLineProcessor.NO_FILE_VALUE, rejection("-properties", p, "-file"));
        assertEquals(CommandLineProcessor.NO_DIR_VALUE, rejection("-properties", p, "-directory"));
        // A file alone is not enough, because -properties is always required.
        assertEquals(CommandLineProcessor.PROPERTIES_REQUIRED, rejection("-file", f));
        assertEquals(CommandLineProcessor.FILE_OR_DIR_REQUIRED, rejection("-properties", p));
        // Naming both a file and a directory is rejected even when both exist.
        assertEquals(CommandLineProcessor.NOT_FILE_AND_DIR, rejection("-properties", p, "-file", f, "-directory", d));
        // The existence checks quote the path exactly as it was given.
        assertEquals("The specified properties file of \"no.properties\" does not exist.", rejection("-properties", "no.properties", "-file", f));
        assertEquals("The specified file of \"no.gwen\" does not exist.", rejection("-properties", p, "-file", "no.gwen"));
        assertEquals("The specified directory of \"no-dir\" does not exist.", rejection("-properties", p, "-directory", "no-dir"));
    }

    @Test
    public void eachRequiredPropertyMustHaveAValue() throws Exception {
        String f = folder.newFile("a.gwen").getPath();
        String[] messages = {CommandLineProcessor.NO_BASE_URL, CommandLineProcessor.NO_BUILD_DIR,
                CommandLineProcessor.NO_CHROME, CommandLineProcessor.NO_IE};
        // Each pass blanks only the value at index i, using a single space, so whitespace alone
        // counts as missing. The message at the same index is expected; for example, i = 1 blanks
        // build.directory and expects NO_BUILD_DIR.
        for (int i = 0; i < NAMES.length; i++) {
            String[] values = {"u", "b", "c", "i"};
            values[i] = " ";
            String p = FileUtils.createTemporaryPropertiesFile(NAMES, values).getPath();
            assertEquals(messages[i], rejection("-properties", p, "-file", f));
        }
    }

    @Test
    public void goodArgumentsGiveTheFileOrDirectory() throws Exception {
        File p = FileUtils.createTemporaryPropertiesFile(NAMES, new String[] {"file:site", "b", "c", "i"});
        File f = folder.newFile("a.gwen");

        CommandLineParameters parameters = processor.process(new String[] {"-properties", p.getPath(), "-file", f.getPath()});
        assertEquals(f, parameters.getFile());
        assertNull(parameters.getDirectory());
        assertEquals(p, parameters.getProperties());
        // The base url read from the properties file is now visible through the singleton.
        assertEquals("file:site", RuntimeProperties.getInstance().getBaseUrl());

        // Flag order does not matter: -directory may come before -properties.
        parameters = processor.process(new String[] {"-directory", folder.getRoot().getPath(), "-properties", p.getPath()});
        assertEquals(folder.getRoot(), parameters.getDirectory());
        assertNull(parameters.getFile());
    }
}
