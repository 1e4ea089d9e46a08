/*
 * Checks that SentenceAssembler splits each line into elements, drops quotes and replaces {name}
 * variables, and that ActionAssembler keeps source line numbers.
 */
package com.evnolia.automation.framework.gwen.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evnolia.automation.framework.gwen.domain.assembled.AssembledFile;
import com.evnolia.automation.framework.gwen.domain.sentence.SentenceFile;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SentenceAssemblerTest {

    private SentenceAssembler assembler = new SentenceAssembler();

    @Test
    public void variablesQuotesCommentsAndLineNumbers() throws Exception {
        SentenceFile file = assembler.process("t.gwen", Arrays.asList(
                "type {name} into input by name \"last\"",
                "",
                "# a comment",
                "define {name} as \"Mary Ann\"",
                "  assert that input by name \"last\" is \"\""));

        // the define line is dropped, blank and comment lines stay as empty sentences
        assertEquals(4, file.getLines().size());
        List<String> first = file.getLines().get(0).getElements();
        // The variable is replaced even though its define line comes later in the file. The quoted
        // value stays one element, with its quotes removed.
        assertEquals(Arrays.asList("type", "Mary Ann", "into", "input", "by", "name", "last"), first);
        // Leading spaces are ignored, and the empty quotes at element 7 become an empty string.
        assertEquals("", file.getLines().get(3).getElements().get(7));

        AssembledFile assembled = new ActionAssembler().process(file);
        // Only the type line and the assert line produce actions.
        assertEquals(2, assembled.getAssembledActions().size());
        assertEquals(1, assembled.getAssembledActions().get(0).getLine().getLineNumber());
        // Line numbers are 1-based and count the dropped define line, so the assert line keeps
        // number 5.
        assertEquals(5, assembled.getAssembledActions().get(1).getLine().getLineNumber());
    }

    @Test
    public void defineNeedsFourElements() {
        try {
            // "define {x} as" has only three elements. The error names the line, counting from 1.
            assembler.process("t.gwen", Arrays.asList("test T", "define {x} as"));
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Line 2: A define statement must consist of at least 4"));
        }
    }
}
