/*
 * Checks the arguments passed to Gwen and turns them into a CommandLineParameters object. It scans
 * the arguments for -properties and for exactly one of -file or -directory, then checks that the
 * given paths exist. Next it loads the properties file into the shared RuntimeProperties instance
 * and requires four settings to be non-blank. Each failed check throws CommandLineException with
 * one of the message constants below.
 */
package com.evnolia.automation.framework.gwen.business;

import com.evnolia.automation.framework.RuntimeProperties;
import com.evnolia.automation.framework.gwen.domain.CommandLineParameters;
import com.evnolia.automation.framework.gwen.exception.CommandLineException;

import java.io.File;

/**
 * Processes the command line parameters passed to Gwen.
 */
public class CommandLineProcessor
{

    // exception messages
    public static final String AT_LEAST_2 = "At least two command line arguments must be provided.";
    public static final String PROPERTIES_REQUIRED = "The -properties argument is required.";
    public static final String FILE_OR_DIR_REQUIRED = "Either the -file or -directory argument must be given.";
    public static final String NOT_FILE_AND_DIR = "You must specify either -file or -directory. You cannot specify both.";
    public static final String NO_FILE_VALUE = "If -file is specified a value must also be given.";
    public static final String NO_DIR_VALUE = "If -directory is specified a value must also be given.";
    public static final String NO_PROP_VALUE = "The -properties argument must have a value.";
    /**
     * The {0} marker goes with the one-element array holding the path, which is passed when these
     * three messages are thrown.
     */
    public static final String NO_PROPS = "The specified properties file of \"{0}\" does not exist.";
    public static final String NO_FILE = "The specified file of \"{0}\" does not exist.";
    public static final String NO_DIR = "The specified directory of \"{0}\" does not exist.";
    public static final String NO_BASE_URL = "The properties file must specify the base.url property";
    public static final String NO_BUILD_DIR = "The properties file must specify the build.directory property.";
    public static final String NO_CHROME = "The properties file must specify the chrome.driver property.";
    public static final String NO_IE = "The properties file must specify the ie.driver property.";

    /**
     * Process the command line argument parameters.
     * 
     * @param args
     *            The command line arguments sent in.
     * @return The result of processing the command line parameters.
     * @throws CommandLineException
     *             if a problem occurs with the command line arguments.
     */
    public CommandLineParameters process(String[] args) throws CommandLineException
    {

        // Only a null or empty array ends up here; a single argument passes this check and fails
        // later.
        if (args == null || args.length == 0)
            throw new CommandLineException(AT_LEAST_2);

        boolean foundProperties = false;
        boolean foundFile = false;
        boolean foundDirectory = false;

        String file = null;
        String directory = null;
        String properties = null;

        // Each flag takes the following element as its value, but the loop does not skip that
        // element, so it is also read as an argument. For example, "-file -properties p.txt" sets
        // file to "-properties" and properties to "p.txt". Unknown elements are ignored, and a
        // repeated flag keeps its last value.
        for (int i = 0; i <= args.length - 1; i++)
        {
            String arg = args[i];

            boolean isLast = false;
            String nextValue = null;

            // On the last element nextValue stays null, and the three checks below reject a flag
            // there before any null value is stored.
            if (i == args.length - 1)
                isLast = true;
            else
                nextValue = args[i + 1];

            if (arg.equals("-file") && isLast)
                throw new CommandLineException(NO_FILE_VALUE);

            if (arg.equals("-directory") && isLast)
                throw new CommandLineException(NO_DIR_VALUE);

            if (arg.equals("-properties") && isLast)
                throw new CommandLineException(NO_PROP_VALUE);

            if (arg.equals("-file"))
            {
                foundFile = true;
                file = nextValue;
            }
            else if (arg.equals("-directory"))
            {
                foundDirectory = true;
                directory = nextValue;
            }
            else if (arg.equals("-properties"))
            {
                foundProperties = true;
                properties = nextValue;
            }
        }

        // These checks run in this order, so with no flags at all the -properties message is
        // reported first.
        if (!foundProperties)
            throw new CommandLineException(PROPERTIES_REQUIRED);

        if (!foundFile && !foundDirectory)
            throw new CommandLineException(FILE_OR_DIR_REQUIRED);

        if (foundFile && foundDirectory)
            throw new CommandLineException(NOT_FILE_AND_DIR);

        // Here properties is not null, because foundProperties is only set when a following
        // element exists.
        File propertiesFile = new File(properties);

        if (!propertiesFile.exists())
            throw new CommandLineException(NO_PROPS, new String[] { properties });

        File fileLocation = null;

        if (foundFile)
        {
            fileLocation = new File(file);

            // exists() also accepts a directory, so -file passes with a directory path.
            if (!fileLocation.exists())
                throw new CommandLineException(NO_FILE, new String[] { file });
        }

        File directoryFile = null;

        if (foundDirectory)
        {
            directoryFile = new File(directory);

            // isDirectory() is false both for missing paths and for plain files, and both give the
            // same NO_DIR message.
            if (!directoryFile.isDirectory())
                throw new CommandLineException(NO_DIR, new String[] { directory });
        }

        // The file is loaded into the process-wide singleton only after every path has been
        // checked. Any later caller that reads RuntimeProperties sees these values.
        RuntimeProperties runtime = RuntimeProperties.getInstance();
        runtime.loadFromFile(propertiesFile);

        // A value that is blank after trimming counts as missing, the same as null.
        if (runtime.getBaseUrl() == null || runtime.getBaseUrl().trim().length() == 0)
            throw new CommandLineException(NO_BASE_URL);

        if (runtime.getBuildDirectory() == null || runtime.getBuildDirectory().trim().length() == 0)
            throw new CommandLineException(NO_BUILD_DIR);

        if (runtime.getChromeDriver() == null || runtime.getChromeDriver().trim().length() == 0)
            throw new CommandLineException(NO_CHROME);

        if (runtime.getIEDriver() == null || runtime.getIEDriver().trim().length() == 0)
            throw new CommandLineException(NO_IE);

        // Exactly one of fileLocation and directoryFile is non-null at this point; the other stays
        // null.
        CommandLineParameters parameters = new CommandLineParameters(fileLocation, directoryFile, propertiesFile);

        return parameters;
    }
}
