package com.cydalin.billing;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getResult()}.
 */
public class IabException extends Exception
{
	IabResult result;

	/**
	 * Wraps the response code and message in an IabResult.
	 */
	public IabException(int response, String message)
	{
		this(new IabResult(response, message));
	}

	public IabException(int response, String message, Exception cause)
	{
		this(new IabResult(response, message), cause);
	}

	public IabException(IabResult r)
	{
		this(r, null);
	}

	/**
	 * Every constructor ends here; the exception message is taken from the result, and cause may
	 * be null.
	 */
	public IabException(IabResult r, Exception cause)
	{
		super(r.getMessage(), cause);
		result = r;
	}

	public IabResult getResult()
	{
		return result;
	}
}
