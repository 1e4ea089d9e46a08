package com.evnolia.automation.util;

import com.evnolia.automation.framework.gwen.domain.Variable;

import java.util.Map;
import java.util.regex.Matcher;

public class VariableUtils
{
	public static String replace(String text, String name, String value)
	{
		// Escape opening braces so placeholders such as {0} are matched literally
		String formattedName = name.replaceAll("\\{", "\\\\{");
		// quoteReplacement makes $ and \ in the value literal, so replacing {0} with "$5" yields
		// "$5". A null value replaces the placeholder with empty text.
		String replacement = value == null ? "" : Matcher.quoteReplacement(value);
		return text.replaceAll(formattedName, replacement);
	}
	
	public static String replace(String text,  Map<String, Variable> variables)
	{
		String result = text;
		// Variables are applied in map iteration order, so a value containing another variable's
		// name may or may not be expanded.
		for(Map.Entry<String, Variable> entry : variables.entrySet())
		{
			String name = entry.getKey();
			String value = entry.getValue().getValue();
			result = replace(result, name, value);
		}
		return result;
	}

    public static String replaceByIndex(String text, String[] args) {
        String result = text;
        for (int i = 0; i < args.length; i++) {
            // For "{0}-{1}" with args a and b this yields "a-b".
            result = VariableUtils.replace(result, "{" + i + "}", args[i]);
        }
        return result;
    }
}
