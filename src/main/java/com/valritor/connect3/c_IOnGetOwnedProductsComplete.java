/*
 * Callback receiving an int result code and an array of products.
 */
package com.valritor.connect3;

interface c_IOnGetOwnedProductsComplete{
	void p_OnGetOwnedProductsComplete(int t_result,c_Product[] t_products);
}
