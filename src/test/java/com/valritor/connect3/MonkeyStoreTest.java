/*
 * Checks that c_MonkeyStore delivers its open and buy results only when async events are polled,
 * and that IsBusy already reads false inside the buy callback. For the test, c_Data's product
 * tables are replaced with a single product and restored afterwards. AppStoreBackend's paying
 * switch is also reset, so later tests start unpaid.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonkeyStoreTest
{
	private String[] savedSku;
	private String[] savedPrice;
	private int result;
	private c_Product bought;
	private boolean busyInCallback;

	@Before
	public void setUp()
	{
		// Empties the async event sources, so only this test's store gets polled.
		bb_asyncevent.g__sources = new c_Stack().m_Stack_new();
		savedSku = c_Data.m_sku;
		savedPrice = c_Data.m_skuPrice;
		c_Data.m_sku = new String[] {"coins_100"};
		c_Data.m_skuPrice = new String[] {"0.99"};
	}

	@After
	public void tearDown()
	{
		c_Data.m_sku = savedSku;
		c_Data.m_skuPrice = savedPrice;
		AppStoreBackend.setPaying(false);
	}

	@Test
	public void deliversAPurchaseThroughAsyncEventsWithBusyCleared()
	{
		c_MonkeyStore store = new c_MonkeyStore().m_MonkeyStore_new();
		c_IOnBuyProductComplete onBuy = (r, product) -> {
			result = r;
			bought = product;
			busyInCallback = store.p_IsBusy();
		};
		store.p_AddProducts(new String[] {"coins_100"}, 1);
		store.p_OpenStoreAsync((r, unfinished) -> assertEquals(0, unfinished.length));
		bb_asyncevent.g_UpdateAsyncEvents();
		assertTrue(store.p_IsOpen());
		c_Product product = store.p_GetProduct("coins_100");
		// The shown price is c_Data.m_skuPrice's "0.99" with a "$" in front.
		assertEquals("$0.99", product.price);

		// No callback sends 99, so the next assert proves that nothing was delivered before
		// polling.
		result = 99;
		store.p_BuyProductAsync(product, onBuy);
		assertTrue(store.p_IsBusy());
		assertEquals(99, result);
		bb_asyncevent.g_UpdateAsyncEvents();
		// With paying off, the backend answers 1 (cancelled). With paying on, it answers 0 and
		// passes the product back.
		assertEquals(1, result);
		assertFalse(busyInCallback);

		AppStoreBackend.setPaying(true);
		store.p_BuyProductAsync(product, onBuy);
		bb_asyncevent.g_UpdateAsyncEvents();
		assertEquals(0, result);
		assertSame(product, bought);
		assertFalse(busyInCallback);
		assertFalse(store.p_IsBusy());
	}
}
