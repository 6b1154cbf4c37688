// Stand-in for the Parse SDK: the error a callback gets (always null here).
package com.parse;

public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}
}
