package com.valritor.connect3;

/**
 * In-app products through the app store's billing (AppStoreBackend). Every product is consumable
 * (type 1 is the only type the game adds), so a paid purchase is consumed before it is reported
 * and nothing stays owned.
 * Each call answers later on the game thread through the async event sources, with busy cleared
 * before the callback runs; a call made while busy is ignored. Results: 0 done, 1 cancelled,
 * -1 error.
 */
class c_MonkeyStore implements c_IAsyncEventSource{
	/**
	 * Null until p_AddProducts runs, so an open before it fails in the price loop.
	 */
	String[] m__ids;
	c_Product[] m__products=new c_Product[0];
	boolean m__open=false;
	// the pending call: 0 none, 1 open, 2 buy, 3 owned products
	int m__pending=0;
	c_Product m__buying=null;
	c_IOnOpenStoreComplete m__onOpen=null;
	c_IOnBuyProductComplete m__onBuy=null;
	c_IOnGetOwnedProductsComplete m__onOwned=null;
	public final c_MonkeyStore m_MonkeyStore_new(){
		return this;
	}
	/**
	 * Each call replaces the earlier ids; t_type is ignored.
	 */
	public final void p_AddProducts(String[] t_ids,int t_type){
		m__ids=t_ids;
	}
	public final void p_OpenStoreAsync(c_IOnOpenStoreComplete t_onComplete){
		if(m__pending==0){
			m__onOpen=t_onComplete;
			p_Begin(1);
		}
	}
	public final boolean p_IsOpen(){
		return m__open;
	}
	public final boolean p_IsBusy(){
		return m__pending!=0;
	}
	/**
	 * Null until the store has answered the open, and for ids it does not sell.
	 */
	public final c_Product p_GetProduct(String t_id){
		for(c_Product t_product : m__products){
			if(t_product.identifier.compareTo(t_id)==0){
				return t_product;
			}
		}
		return null;
	}
	public final void p_BuyProductAsync(c_Product t_product,c_IOnBuyProductComplete t_onComplete){
		if(m__pending==0){
			m__buying=t_product;
			m__onBuy=t_onComplete;
			p_Begin(2);
		}
	}
	public final void p_GetOwnedProductsAsync(c_IOnGetOwnedProductsComplete t_onComplete){
		if(m__pending==0){
			m__onOwned=t_onComplete;
			p_Begin(3);
		}
	}
	final void p_Begin(int t_call){
		m__pending=t_call;
		bb_asyncevent.g_AddAsyncEventSource(this);
	}
	public final void p_UpdateAsyncEvents(){
		int t_call=m__pending;
		// The source is removed and busy cleared before the callback, so the callback can start
		// the next call.
		bb_asyncevent.g_RemoveAsyncEventSource(this);
		m__pending=0;
		if(t_call==1){
			c_Stack3 t_products=new c_Stack3().m_Stack_new();
			for(String t_id : m__ids){
				// Only ids the store gives a price for become products.
				String t_price=AppStoreBackend.price(t_id);
				if(t_price!=null){
					c_Product t_product=new c_Product().m_Product_new();
					t_product.identifier=t_id;
					t_product.price=t_price;
					t_products.p_Push7(t_product);
				}
			}
			m__products=t_products.p_ToArray();
			m__open=true;
			c_Stack3 t_held=new c_Stack3().m_Stack_new();
			// Purchases still unconsumed are consumed and handed to the open callback to be
			// credited; ids the game does not sell are left alone.
			for(String t_id : AppStoreBackend.unconsumed()){
				c_Product t_product=p_GetProduct(t_id);
				if(t_product!=null){
					AppStoreBackend.consume(t_id);
					t_held.p_Push7(t_product);
				}
			}
			m__onOpen.p_OnOpenStoreComplete(0,t_held.p_ToArray());
		}else if(t_call==2){
			c_Product t_product=m__buying;
			m__buying=null;
			int t_result=-1;
			// With no product to buy, the callback gets -1 and null.
			if(t_product!=null){
				t_result=AppStoreBackend.buy(t_product.identifier);
				if(t_result==0){
					AppStoreBackend.consume(t_product.identifier);
				}
			}
			m__onBuy.p_OnBuyProductComplete(t_result,t_product);
		}else if(t_call==3){
			// Nothing is ever held, since every purchase is consumed, so the list is always empty.
			m__onOwned.p_OnGetOwnedProductsComplete(0,new c_Product[0]);
		}
	}
}
