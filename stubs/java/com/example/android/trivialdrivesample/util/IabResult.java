// Stand-in for the result type of Google Play in-app billing (the sample IabResult), which this
// build cannot have; only the members com.brivavan.bill.Google calls.
package com.example.android.trivialdrivesample.util;

/**
 * The outcome of a billing call: a response code (0 is success) and a message.
 */
public class IabResult {
	static final int OK = 0;

	final int response;
	final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
