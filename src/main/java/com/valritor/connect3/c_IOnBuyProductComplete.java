/*
 * Callback taking a purchase's int result code and its product.
 */
package com.valritor.connect3;

interface c_IOnBuyProductComplete{
	void p_OnBuyProductComplete(int t_result,c_Product t_product);
}
