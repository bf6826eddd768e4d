// Stand-in for Firebase Analytics, which cannot be had here: each event is written to the log.
package com.valritor.connect3;

import android.util.Log;

class FirebaseAPI
{
	private static final String TAG = "FirebaseAPI";

	void init()
	{
	}

	void logEventSpendVirtualCurrency(String itemName, String virtualCurrencyName, int value)
	{
		Log.i(TAG, "spend_virtual_currency item_name=" + itemName + " virtual_currency_name=" + virtualCurrencyName + " value=" + value);
	}

	void logEventLevelUp(int level, String character)
	{
		Log.i(TAG, "level_up level=" + level + " character=" + character);
	}
}
