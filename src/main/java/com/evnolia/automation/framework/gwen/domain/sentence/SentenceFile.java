/*
 * Pairs a name, fixed at construction, with a list of Sentence lines that starts out empty.
 */
package com.evnolia.automation.framework.gwen.domain.sentence;

import java.util.ArrayList;
import java.util.List;

public class SentenceFile {

    private String name;

    private List<Sentence> lines = new ArrayList<Sentence>();

    public SentenceFile(String name) {
        this.name = name;
    }

    /**
     * Returns the live list rather than a copy, so callers' changes alter this file's lines.
     */
    public List<Sentence> getLines() {
        return lines;
    }

    public void setLines(List<Sentence> lines) {
        this.lines = lines;
    }

    public String getName() {
        return name;
    }

}
