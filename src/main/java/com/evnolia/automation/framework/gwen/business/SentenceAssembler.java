package com.evnolia.automation.framework.gwen.business;

import com.evnolia.automation.framework.gwen.domain.Variable;
import com.evnolia.automation.framework.gwen.domain.sentence.Sentence;
import com.evnolia.automation.framework.gwen.domain.sentence.SentenceFile;
import com.evnolia.automation.util.FileUtils;
import com.evnolia.automation.util.VariableUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Constructs a {@link SentenceFile} based on the contents of the given tier file.
 * 
 * Each line that is not a define statement becomes a sentence, which keeps the original text, the line number and
 * the list of elements that make up the line.
 */
public class SentenceAssembler
{
    /**
     * Processes the given file, and returns a sentence based version of that file.
     * 
     * @param fileName
     *            The name of the file.
     * @param input
     *            The input file to assemble.
     * @return The result of assembling the file.
     * @throws Exception
     *             if a non recoverable exception occurs.
     */
    public SentenceFile process(String fileName, File input) throws Exception
    {
        List<String> lines = FileUtils.filetoList(input);
        SentenceFile file = process(fileName, lines);

        return file;
    }

    /**
     * Processes the given lines, and returns a Sentence based version of that file.
     * 
     * @param fileName
     *            The name of the file.
     * @param lines
     *            The lines of a tier file.
     * @return The result of assembling the lines.
     * @throws Exception
     *             if a non recoverable exception occurs.
     */
    public SentenceFile process(String fileName, List<String> lines) throws Exception
    {
        // Variables are collected in a first pass, so a line can use a variable defined further
        // down the file.
        Map<String, Variable> variables = findVariables(lines);

        SentenceFile file = new SentenceFile(fileName);

        // build list of sentences, removing any define statements.
        for (int i = 0; i < lines.size(); i++)
        {
            // The line number is 1-based and counts every line, including define lines and blank
            // lines, so it matches the position in the file.
            String line = lines.get(i).trim();

            // Any trimmed line beginning with the characters "define" is dropped, not only the
            // word followed by a space. Blank and comment lines are kept as sentences with empty
            // element lists.
            if (!line.startsWith("define"))
            {
                Sentence sentence = toSentence(line, i + 1, variables);
                file.getLines().add(sentence);
            }
        }

        return file;
    }

    /**
     * Finds all the variables in our tier file, which are found on the lines that start with "define".
     * 
     * @param lines
     *            The lines of the file being processed.
     * @return A mapping of variables Names to Variables.
     * @throws Exception
     *             The exception that is thrown if a non-recoverable error occurs.
     */
    protected Map<String, Variable> findVariables(List<String> lines) throws Exception
    {
        Map<String, Variable> map = new HashMap<String, Variable>();

        for (int i = 0; i < lines.size(); i++)
        {
            String line = lines.get(i).trim();

            if (line.startsWith("define"))
            {
                // Define lines are split without substitution, so a define value cannot refer to
                // another variable.
                Variable var = determineVariable(line, i + 1);
                // If a name is defined twice, the later define replaces the earlier one.
                map.put(var.getName(), var);
            }
        }

        return map;
    }

    /**
     * Determine the variable that is defined by the given line.
     * 
     * @param line
     *            The raw text line.
     * @param lineNumber
     *            The current line number.
     * @return The variable corresponding to the line's contents.
     * @throws Exception
     *             The exception that is thrown if a non-recoverable error occurs.
     */
    protected Variable determineVariable(String line, int lineNumber) throws Exception
    {
        Sentence sentence = toSentence(line, lineNumber);

        // The four elements are "define", the name, the keyword and at least one value word.
        if (sentence.getElements().size() < 4)
            throw new Exception("Line " + lineNumber + ": " + "A define statement must consist of at least 4 elements");

        // "define" = 0
        // {variable}
        String name = sentence.getElements().get(1);
        // "as"
        String as = sentence.getElements().get(2);
        // ... (remaining value);

        // the +1 for the space after the define/as statement.
        int startingIndex = 6 + 1 + name.length() + 1 + as.length() + 1;

        String value = "";

        // The offset assumes single spaces between the first three words, and 6 is the length of
        // "define". For "define {x} as hello world" it is 6+1+3+1+2+1 = 14, which is where "hello"
        // starts. The keyword is never compared with "as"; only its length is used.
        for (int i = startingIndex; i < line.length(); i++)
        {
            // The value is the raw rest of the line, so any quotes in it are kept.
            value += line.charAt(i) + "";
        }

        Variable var = new Variable();
        var.setName(name);
        var.setValue(value);

        return var;
    }

    /**
     * Creates a sentence object based on the given raw line, assigning the given line number.
     * 
     * @param line
     *            The raw line to convert.
     * @param lineNumber
     *            The line number in the original file.
     * @return The resultant sentence.
     */
    public Sentence toSentence(String line, int lineNumber)
    {
        List<String> elements = lineToListOfElements(line);
        Sentence sentence = new Sentence();
        sentence.setLineNumber(lineNumber);
        sentence.setElements(elements);
        // When called through the variables overload, the original text is the line after
        // substitution.
        sentence.setOriginal(line);

        return sentence;
    }

    /**
     * Creates a sentence object based on the given raw line, assigning the given line number. The variables that are
     * found in the raw line text are replaced using the given variables map.
     * 
     * @param line
     *            The raw line to convert.
     * @param lineNumber
     *            The line number in the original file.
     * @param variables
     *            The variables to substitute into the line.
     * @return The resultant sentence.
     */
    public Sentence toSentence(String line, int lineNumber, Map<String, Variable> variables)
    {
        // Substitution happens before splitting, so a value containing spaces becomes several
        // elements unless the value itself carries quotes.
        String modifiedLine = VariableUtils.replace(line, variables);

        return toSentence(modifiedLine, lineNumber);
    }

    /**
     * Converts the given line text, which is made up of statements and ultimately turned into actions, into a list of
     * elements. An example might be:
     * 
     * set title of window to "my window"
     * 
     * will be turned into:
     * 
     * set title of window to my window
     * 
     * A pound symbol (#) in the 0 position indicates there is a comment, so no list of elements is generated.
     * 
     * @param line
     *            The raw sentence text.
     * @return The list of elements making up the line.
     */
    protected List<String> lineToListOfElements(String line)
    {
        List<String> list = new ArrayList<String>();

        String word = "";
        int quoteCount = 0;

        for (int i = 0; i < line.length(); i++)
        {
            String character = line.charAt(i) + "";

            // A "#" only at index 0 marks a comment, which yields an empty list. Callers trim
            // first, so leading spaces do not stop this. A "#" anywhere else is an ordinary
            // character.
            if (i == 0 && character.equals("#"))
                break;

            if (character.equals("\""))
            {
                // Quotes do not nest or escape. Text directly before an opening quote joins the
                // quoted word, so a"b c" gives "ab c".
                if (quoteCount == 0)
                    quoteCount++;
                else
                {
                    // checked off the quotes, done with current word.
                    quoteCount = 0;

                    // A closing quote always adds the word, so "" yields one empty element.
                    list.add(word);
                    word = "";
                }
            }
            else if (character.equals(" ") && quoteCount == 0)
            {
                // end of word and not in quotes type situation, done with current word.
                if (word.length() != 0)
                {
                    quoteCount = 0;
                    list.add(word);
                    word = "";
                }
            }
            else
            {
                // not space and not quote, so always add to current word.
                word += character;
            }

            // An unclosed quote at the end of the line still adds its partial word. After a
            // closing quote the word is empty, so nothing is added twice.
            if (i == line.length() - 1 && word.length() > 0)
            {
                // last character in line, finish processing current word.
                list.add(word);
            }
        }

        return list;
    }
}
