/*
 * Listener for a purchase's status, product, quantity and data, and for a restore's products.
 */
package com.valritor.connect3;

interface c_IPurchaseListener{
	void p_onPurchaseComplete(int t_status,c_Product t_product,int t_quantity,String t_data);
	void p_onRestorePurchasesComplete(int t_status,c_Product[] t_products);
}
