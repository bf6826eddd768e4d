package com.valritor.connect3;

/**
 * A store product: its id and the price text the store shows ("" until the store has answered).
 */
class BBProduct
{
	/**
	 * Both start as "", never null, until assigned.
	 */
	String identifier = "";
	String price = "";
}
