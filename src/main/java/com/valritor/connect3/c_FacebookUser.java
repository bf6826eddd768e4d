/*
 * Holds the user's profile strings; all seven start empty, and p_clear resets them to empty.
 */
package com.valritor.connect3;

class c_FacebookUser{
	String m_accessToken="";
	String m_idForApp="";
	String m_name="";
	String m_email="";
	String m_tokenForBusiness="";
	String m_gender="";
	String m_locale="";
	public final c_FacebookUser m_FacebookUser_new(){
		return this;
	}
	public final void p_clear(){
		this.m_accessToken="";
		this.m_idForApp="";
		this.m_name="";
		this.m_email="";
		this.m_tokenForBusiness="";
		this.m_gender="";
		this.m_locale="";
	}
}
