// Stand-in for Google Play services: connect() signs the player in, unless a test set a failure.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	// Set only by a test: the next connect() fails with it.
	private static ConnectionResult sNextFailure;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ConnectionCallbacks mCallbacks;
	private final OnConnectionFailedListener mFailedListener;
	private boolean mConnecting;
	private boolean mConnected;

	private GoogleApiClient(Builder builder) {
		mCallbacks = builder.mCallbacks;
		mFailedListener = builder.mFailedListener;
	}

	// Test hook: makes the next connect() of any client report this failure.
	public static void failNextConnection(ConnectionResult result) {
		sNextFailure = result;
	}

	public boolean isConnected() {
		return mConnected;
	}

	// Reports later, as the real sign-in finishes after the call; a second call meanwhile does nothing.
	public void connect() {
		if (mConnected || mConnecting) {
			return;
		}
		mConnecting = true;
		final ConnectionResult failure = sNextFailure;
		sNextFailure = null;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mConnecting = false;
				if (failure != null) {
					if (mFailedListener != null) {
						mFailedListener.onConnectionFailed(failure);
					}
					return;
				}
				mConnected = true;
				if (mCallbacks != null) {
					mCallbacks.onConnected(null);
				}
			}
		});
	}

	public static class Builder {

		private ConnectionCallbacks mCallbacks;
		private OnConnectionFailedListener mFailedListener;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			mCallbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			mFailedListener = listener;
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
