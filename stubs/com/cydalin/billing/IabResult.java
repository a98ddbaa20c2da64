package com.cydalin.billing;

/**
 * Stand-in for the billing service's result: a response code (0 is success) and its message.
 */
public class IabResult
{
	final int response;
	final String message;

	public IabResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() { return response == 0; }
	public boolean isFailure() { return !isSuccess(); }
	public String getMessage() { return message; }

	@Override
	public String toString() { return "IabResult: " + message + " (" + response + ")"; }
}
