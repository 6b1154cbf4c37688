// Stand-in for Google Play services: names a sign-in scope.
package com.google.android.gms.common.api;

public class Scope {

	private final String mUri;

	public Scope(String uri) {
		mUri = uri;
	}

	@Override
	public String toString() {
		return mUri;
	}
}
