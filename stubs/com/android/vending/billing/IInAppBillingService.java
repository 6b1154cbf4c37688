// Stand-in for the in-app billing service: the store answers that nothing is paid yet.
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public interface IInAppBillingService {

	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
			throws RemoteException;

	abstract class Stub implements IInAppBillingService {

		// The action of the Intent for the store's purchase screen; the sku is in EXTRA_SKU.
		public static final String ACTION_PURCHASE = "com.android.vending.billing.stand_in.PURCHASE";
		public static final String EXTRA_SKU = "sku";

		private static final Set<String> sOwned = new HashSet<String>();

		// The store's stand-in, whatever binder the host connected with.
		public static IInAppBillingService asInterface(IBinder obj) {
			return new Store();
		}

		// Test hook: the item counts as bought from now on.
		public static void markOwned(String sku) {
			sOwned.add(sku);
		}

		// Test hook: nothing is owned any more.
		public static void reset() {
			sOwned.clear();
		}

		private static final class Store extends Stub {

			@Override
			public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
				ArrayList<String> details = new ArrayList<String>();
				ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
				if (skus != null) {
					for (String sku : skus) {
						try {
							details.add(new JSONObject().put("productId", sku).put("type", type).toString());
						} catch (JSONException e) {
							throw new IllegalStateException(e);
						}
					}
				}
				Bundle answer = new Bundle();
				answer.putInt("RESPONSE_CODE", 0);
				answer.putStringArrayList("DETAILS_LIST", details);
				return answer;
			}

			// 7 when owned; otherwise a purchase screen that completes nothing here.
			@Override
			public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
					String developerPayload) {
				Bundle answer = new Bundle();
				if (sOwned.contains(sku)) {
					answer.putInt("RESPONSE_CODE", 7);
					return answer;
				}
				Intent purchase = new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku);
				// No context comes with the binder, so the application's is used.
				PendingIntent buyIntent = PendingIntent.getActivity(ActivityThread.currentApplication(), 0, purchase,
						PendingIntent.FLAG_IMMUTABLE);
				answer.putInt("RESPONSE_CODE", 0);
				answer.putParcelable("BUY_INTENT", buyIntent);
				return answer;
			}
		}
	}
}
