/*
 * Keeps at most one buffered data input stream and one output stream over app-private files.
 * Callers open a stream, read or write through the public fields and close it. reset drops both
 * references without closing them.
 */
package com.fensalix.SlotsGo.scene;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveStorage
{
	File				file	= null;
	public DataInputStream input	= null;
	/**
	 * Set from available() when opened, so it counts bytes readable without blocking rather than a
	 * guaranteed file size.
	 */
	public int			inputSize	= 0;
	public DataOutputStream output	= null;
	/**
	 * Only ever zeroed here; callers count what they write.
	 */
	public int			outputCount = 0;
	
	public SaveStorage()
	{
		reset();
	}
	
	public void reset ()
	{
		file = null;
		input = null;
		inputSize = 0;
		output = null;
		outputCount = 0;
	}
	
	public boolean openInput (Context context, String fileName)
	{
		// Only a missing file returns false; an IOException from available() still returns true
		// with input set.
		boolean opened = true;
		try
		{
			FileInputStream fis = context.openFileInput(fileName);
			BufferedInputStream bis = new BufferedInputStream(fis);
			input = new DataInputStream(bis);
			inputSize = input.available();
		}
		catch (FileNotFoundException e)
		{
			opened = false;
		}
		catch (IOException e)
		{	
		}
		return opened;
	}
	
	/**
	 * Must follow a successful openInput; input is not cleared afterwards.
	 */
	public void closeInput ()
	{
		inputSize = 0;
		try
		{
			input.close();
		}
		catch (IOException e)
		{
		}
	}
	
	public boolean openOutput (Context context, String fileName)
	{
		boolean opened = true;
		try
		{
			// MODE_PRIVATE replaces any existing file of that name.
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			output = new DataOutputStream(bos);
		}
		catch (FileNotFoundException e)
		{
			opened = false;
		}
		return opened;
	}
	public void closeOutput ()
	{
		outputCount = 0;
		try
		{
			// Closing flushes the buffered data; an IOException here is swallowed, so a failed
			// write is not reported.
			output.close();
		}
		catch (IOException e)
		{	
		}
	}
}
