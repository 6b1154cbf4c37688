// Stand-in for the Parse SDK: told when a save is done; e is null on success.
package com.parse;

public interface SaveCallback {

	void done(ParseException e);
}
