/*
 * Two hooks: restore from an array of products, and save one product with a quantity.
 */
package com.valritor.connect3;

interface c_IPurchaseDataProcessor{
	void p_restorePurchases(c_Product[] t_products);
	void p_savePurchase(c_Product t_product,int t_quantity);
}
