/*
 * JSON boolean, data type 6, written as the literal true or false.
 */
package com.valritor.connect3;

class c_JSONBool extends c_JSONDataItem{
	boolean m_value=false;
	public final c_JSONBool m_JSONBool_new(boolean t_value){
		super.m_JSONDataItem_new();
		m_dataType=6;
		m_value=t_value;
		return this;
	}
	public final String p_ToString(){
		if(m_value){
			return "true";
		}
		return "false";
	}
}
