/*
 * Mediates between the game and the store. A purchase request fails at once with result 2 when the
 * store is busy, and with -1 when the SKU is unknown. When the store is closed, the SKU is
 * remembered and the store is opened; on success, unfinished purchases are credited, owned
 * products are fetched, and the remembered purchase is then started. Results go to the active
 * scene when it implements c_IPurchaseListener and are otherwise dropped. Successful purchases are
 * saved through the data processor.
 */
package com.valritor.connect3;

class c_PurchaseManager implements c_IOnBuyProductComplete,c_IOnGetOwnedProductsComplete,c_IOnOpenStoreComplete{
	public final c_PurchaseManager m_PurchaseManager_new(c_IPurchaseDataProcessor t_dataProcessor) {
		this.m__dataProcessor = t_dataProcessor;
		this.m__store = new c_MonkeyStore().m_MonkeyStore_new();
		return this;
	}
	public final c_PurchaseManager m_PurchaseManager_new2() {
		return this;
	}
	public final void p_addProducts(String[] t_skus, int t_type) {
		this.m__store.p_AddProducts(t_skus, t_type);
	}
	public final void p_openStore() {
		this.m__store.p_OpenStoreAsync(this);
	}
	public final c_Product p_getProduct(String t_id) {
		return this.m__store.p_GetProduct(t_id);
	}
	public final c_IPurchaseListener p_getListener() {
		c_IPurchaseListener t_listener = null;
		if(bb_director.g_activeScene != null) {
			// The listener is looked up again at each callback, so results reach whichever scene
			// is active when the store answers, not the scene that made the request.
			t_listener = (c_IPurchaseListener)bb_std_lang.as(c_IPurchaseListener.class, bb_director.g_activeScene);
		}
		return t_listener;
	}
	public final void p_sendPurchaseRequest(String t_sku) {
		c_IPurchaseListener t_listener = p_getListener();
		if(this.m__store.p_IsBusy()) {
			if(t_listener != null) {
				t_listener.p_onPurchaseComplete(2, null, 0, "");
			}
		} else {
			if(this.m__store.p_IsOpen()) {
				c_Product t_product = this.m__store.p_GetProduct(t_sku);
				if(t_product != null) {
					this.m__store.p_BuyProductAsync(t_product, this);
				} else {
					if(t_listener != null) {
						t_listener.p_onPurchaseComplete(-1, null, 0, "");
					}
					bb_std_lang.print("ERROR: product " + t_sku + " not found");
				}
			} else {
				// Only one pending SKU is held; a second request made while the store is still
				// opening replaces the first.
				this.m__pendingSku = t_sku;
				this.m__hasPendingPurchase = true;
				p_openStore();
			}
		}
	}
	public final void p_OnBuyProductComplete2(int t_result, c_Product t_product, int t_quantity, String t_data) {
		// Only result 0 credits the purchase; every result, including failures, is still forwarded
		// to the listener.
		if(t_result == 0) {
			this.m__dataProcessor.p_savePurchase(t_product, t_quantity);
		}
		c_IPurchaseListener t_listener = p_getListener();
		if(t_listener != null) {
			t_listener.p_onPurchaseComplete(t_result, t_product, t_quantity, t_data);
		}
	}
	public final void p_OnBuyProductComplete(int t_result, c_Product t_product) {
		// The short callback form always treats the purchase as a single unit with empty data.
		p_OnBuyProductComplete2(t_result, t_product, 1, "");
	}
	public final void p_OnOpenStoreComplete(int t_result, c_Product[] t_unfinished) {
		if(t_result == 0) {
			for(int t_i = 0; t_i < bb_std_lang.length(t_unfinished); t_i = t_i + 1) {
				// Purchases the store reports as unfinished are credited as successful purchases
				// before the owned-products query starts.
				p_OnBuyProductComplete(0, t_unfinished[t_i]);
			}
			this.m__store.p_GetOwnedProductsAsync(this);
		} else {
			c_IPurchaseListener t_listener = p_getListener();
			if(this.m__hasPendingRestore) {
				this.m__hasPendingRestore = false;
				if(t_listener != null) {
					t_listener.p_onRestorePurchasesComplete(3, new c_Product[0]);
				}
			}
			if(this.m__hasPendingPurchase) {
				this.m__hasPendingPurchase = false;
				if(t_listener != null) {
					// A store that fails to open reports result 3 for the waiting purchase, and
					// the pending flag is cleared so that a later open does not replay it.
					t_listener.p_onPurchaseComplete(3, null, 0, "");
				}
			}
		}
	}
	public final void p_OnGetOwnedProductsComplete(int t_result, c_Product[] t_products) {
		if(t_result == 0) {
			this.m__dataProcessor.p_restorePurchases(t_products);
			if(this.m__hasPendingPurchase) {
				this.m__hasPendingPurchase = false;
				// The pending purchase starts only after the owned products have been restored, so
				// a buy never overlaps the restore query.
				this.m__store.p_BuyProductAsync(this.m__store.p_GetProduct(this.m__pendingSku), this);
			}
		}
		c_IPurchaseListener t_listener = p_getListener();
		if(t_listener != null) {
			t_listener.p_onRestorePurchasesComplete(t_result, t_products);
		}
	}
	c_IPurchaseDataProcessor m__dataProcessor;
	c_MonkeyStore m__store;
	String m__pendingSku;
	boolean m__hasPendingPurchase;
	boolean m__hasPendingRestore;
	public c_PurchaseManager(){
		m__dataProcessor = null;
		m__store = null;
		m__pendingSku = "";
		m__hasPendingPurchase = false;
		m__hasPendingRestore = false;
	}
}
