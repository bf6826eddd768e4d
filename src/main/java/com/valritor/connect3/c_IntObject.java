/*
 * Boxes an int, as integer JSON tokens carry, and writes it in decimal.
 */
package com.valritor.connect3;

class c_IntObject{
	int m_value=0;
	public final c_IntObject m_IntObject_new(int t_value){
		this.m_value=t_value;
		return this;
	}
	public final String p_ToString(){
		return String.valueOf(this.m_value);
	}
}
