/*
 * Exposes the store's price string and identifier for a purchasable product.
 */
package com.valritor.connect3;

class c_Product extends BBProduct{
	public final c_Product m_Product_new() {
		return this;
	}
	public final String p_Price() {
		return this.price;
	}
	public final String p_Identifier() {
		return this.identifier;
	}
	public c_Product(){
	}
}
