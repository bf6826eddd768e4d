/*
 * Wraps the native FirebaseAPI; the constructor creates and initialises it, and each method passes
 * one analytics event on with its arguments unchanged.
 */
package com.valritor.connect3;

class c_FirebaseClient{
	FirebaseAPI m_firebaseAPI=null;
	public final c_FirebaseClient m_FirebaseClient_new(){
		this.m_firebaseAPI=(new FirebaseAPI());
		this.m_firebaseAPI.init();
		return this;
	}
	public final void p_logEventSpendVirtualCurrency(String t_itemName,String t_virtualCurrencyName,int t_value){
		this.m_firebaseAPI.logEventSpendVirtualCurrency(t_itemName,t_virtualCurrencyName,t_value);
	}
	public final void p_logEventLevelUp(int t_level,String t_character){
		this.m_firebaseAPI.logEventLevelUp(t_level,t_character);
	}
}
