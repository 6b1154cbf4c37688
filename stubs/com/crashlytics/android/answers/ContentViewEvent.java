// Stand-in for Crashlytics Answers: a content-view event with its name.
package com.crashlytics.android.answers;

public class ContentViewEvent {

	private String mContentName;

	public ContentViewEvent putContentName(String contentName) {
		mContentName = contentName;
		return this;
	}

	@Override
	public String toString() {
		return "ContentViewEvent(" + mContentName + ")";
	}
}
