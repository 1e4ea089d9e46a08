package com.evnolia.automation.framework.gwen.domain;

import java.io.File;

/**
 * The checked command line arguments. Exactly one of file and directory is set.
 */
public class CommandLineParameters {

    private File file;
    private File directory;
    private File properties;

    public CommandLineParameters(File file, File directory, File properties) {
        this.file = file;
        this.directory = directory;
        this.properties = properties;
    }

    /**
     * @return the file
     */
    public File getFile() {
        return file;
    }

    /**
     * @return the directory
     */
    public File getDirectory() {
        return directory;
    }

    /**
     * @return the properties
     */
    public File getProperties() {
        return properties;
    }
}
