/*
 * Callback receiving the store-opening int result and an array of products.
 */
package com.valritor.connect3;

interface c_IOnOpenStoreComplete{
	void p_OnOpenStoreComplete(int t_result,c_Product[] t_unfinished);
}
