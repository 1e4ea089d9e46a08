package com.evnolia.automation.framework.gwen.domain;

import com.evnolia.automation.framework.gwen.domain.assembled.AssembledFile;
import com.evnolia.automation.framework.gwen.domain.defined.TestSuiteDefinition;
import com.evnolia.automation.framework.gwen.domain.execute.ExecutableTestSuite;
import com.evnolia.automation.framework.gwen.domain.sentence.SentenceFile;

/** 
 * Test suite result, holds the result of execution by a Gwen process
 * for the specific input file
 */
public class TestSuiteResult {

    /** The input file */
    private SentenceFile sentenceFile;
    
    /** The final assembled file */
    private AssembledFile assembledFile;
    
    /** The suite definition */
    private TestSuiteDefinition suiteDefinition;
    
    /** For each step, what executions were evoked for everything */
    private ExecutableTestSuite suiteExecution;
    
    /** Did the suite definition fail at some point */
    private boolean failure = false;

    /**
     * @return the sentenceFile
     */
    public SentenceFile getSentenceFile() {
        // All four result parts stay null until their setters run. A result may hold an input file
        // with no assembled file or execution.
        return sentenceFile;
    }

    /**
     * @param sentenceFile the sentenceFile to set
     */
    public void setSentenceFile(SentenceFile sentenceFile) {
        this.sentenceFile = sentenceFile;
    }

    /**
     * @return the assembledFile
     */
    public AssembledFile getAssembledFile() {
        return assembledFile;
    }

    /**
     * @param assembledFile the assembledFile to set
     */
    public void setAssembledFile(AssembledFile assembledFile) {
        this.assembledFile = assembledFile;
    }

    /**
     * @return the suiteDefinition
     */
    public TestSuiteDefinition getSuiteDefinition() {
        return suiteDefinition;
    }

    /**
     * @param suiteDefinition the suiteDefinition to set
     */
    public void setSuiteDefinition(TestSuiteDefinition suiteDefinition) {
        this.suiteDefinition = suiteDefinition;
    }

    /**
     * @return the suiteExecution
     */
    public ExecutableTestSuite getSuiteExecution() {
        // This is the execution whose report file the HTML report records.
        return suiteExecution;
    }

    /**
     * @param suiteExecution the suiteExecution to set
     */
    public void setSuiteExecution(ExecutableTestSuite suiteExecution) {
        this.suiteExecution = suiteExecution;
    }

    /**
     * @return the failure
     */
    public boolean isFailure() {
        // Starts false and changes only through the setter. The other fields are never checked to
        // derive it.
        return failure;
    }

    /**
     * @param failure the failure to set
     */
    public void setFailure(boolean failure) {
        this.failure = failure;
    }
    
}
