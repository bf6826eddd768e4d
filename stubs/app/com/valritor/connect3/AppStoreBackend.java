// Stand-in for the app store's billing service (Google Play), which cannot be had here. It sells the
// app's own products (c_Data's ids and prices) and answers unpaid unless a test calls setPaying(true).
package com.valritor.connect3;

import java.util.ArrayList;

class AppStoreBackend
{
	private static boolean paying = false;
	private static final ArrayList<String> unconsumed = new ArrayList<String>();

	static synchronized void setPaying(boolean pay)
	{
		paying = pay;
	}

	/**
	 * The price text of a product, or null for an id the store does not sell.
	 */
	static String price(String id)
	{
		int index = c_Data.m_getSkuIndex(id);
		return index < 0 ? null : "$" + c_Data.m_skuPrice[index].trim();
	}

	/**
	 * 0 paid (held until consumed), 1 cancelled (no payment), -1 unknown product.
	 */
	static synchronized int buy(String id)
	{
		if (price(id) == null)
			return -1;
		if (!paying)
			return 1;
		unconsumed.add(id);
		return 0;
	}

	static synchronized void consume(String id)
	{
		unconsumed.remove(id);
	}

	static synchronized String[] unconsumed()
	{
		return unconsumed.toArray(new String[0]);
	}
}
