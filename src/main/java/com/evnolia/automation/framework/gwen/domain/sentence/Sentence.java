package com.evnolia.automation.framework.gwen.domain.sentence;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a script: its text, its 1-based line number and the elements it splits into.
 */
public class Sentence {

    /**
     * -1 means the sentence has no source line, as with an auto-generated screenshot step.
     */
    private int lineNumber = -1;
    private String original;
    private List<String> elements = new ArrayList<String>();

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public List<String> getElements() {
        return elements;
    }

    public void setElements(List<String> elements) {
        this.elements = elements;
    }
}
