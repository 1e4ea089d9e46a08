/*
 * Moves text between classpath resources, files and lists of lines: a resource is copied to a
 * temporary file, a file is read into its lines, and name/value pairs become a temporary
 * properties file.
 */
package com.evnolia.automation.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class FileUtils
{
	/**
	 * Copies the resource bytes into a new temporary file with a random name and returns it.
	 */
	public static File classpathItemToFile(String fullPath) throws Exception
	{
		InputStream in = FileUtils.class.getClassLoader().getResourceAsStream(fullPath);
		File input = File.createTempFile(UUID.randomUUID().toString(), ".tmp");
		FileOutputStream out =  new FileOutputStream(input);
		IOUtils.copy(in, out);
		out.close();
		in.close();
		return input;
	}
	
	public static List<String> filetoList(File input) throws Exception
	{
		List<String> lines = new ArrayList<String>();
		BufferedReader in = new BufferedReader(new FileReader(input));
		String line = "";
		// readLine strips each line ending; an empty file yields an empty list.
		while ((line = in.readLine()) != null)
		{
			lines.add(line);
		}
		in.close();
		return lines;
	}
	
	
	public static File createTemporaryPropertiesFile(String[]names, String[]values)
	{
		try
		{
			File file = File.createTempFile(UUID.randomUUID().toString(), ".properties");
			BufferedWriter out = new BufferedWriter(new FileWriter(file));
			// Names and values are paired by index, so values needs at least as many entries as
			// names; each pair is written as name=value with a CRLF ending.
			for (int i = 0; i < names.length; i++)
			{
				out.write(names[i] + "=" + values[i] + "\r\n");
			}
			out.close();
			return file;
		}
		catch (Exception e)
		{
			// A failure is printed and returned to the caller as null rather than thrown.
			e.printStackTrace();
			return null;
		}
	}
}
