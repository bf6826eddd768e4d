/*
 * Wraps a JSON string as unescaped text plus a cached quoted form; the cache is filled from the
 * raw input or built by escaping on the first p_ToJSONString call.
 */
package com.valritor.connect3;

class c_JSONString extends c_JSONDataItem{
	String m_value;
	String m_jsonReady;
	public final c_JSONString m_JSONString_new(String t_value,boolean t_isMonkeyString){
		super.m_JSONDataItem_new();
		m_dataType=5;
		if(!t_isMonkeyString){
			m_value=c_JSONData.m_UnEscapeJSON(t_value);
			m_jsonReady="\""+t_value+"\"";
		}else{
			m_value=t_value;
		}
		return this;
	}
	public final c_JSONString m_JSONString_new2(){
		super.m_JSONDataItem_new();
		return this;
	}
	public c_JSONString(){
		m_value="";
		m_jsonReady="";
	}
	public final String p_ToJSONString(){
		// An empty cache means no quoted form exists yet, after plain-text input or the bare
		// constructor, so one is built once and kept.
		if(m_jsonReady.compareTo("")==0){
			m_jsonReady="\""+c_JSONData.m_EscapeJSON(m_value)+"\"";
		}
		return m_jsonReady;
	}
	public final String p_ToString(){
		return m_value;
	}
	public final boolean p_Equals3(String t_value){
		return m_value.compareTo(t_value)==0;
	}
	public final boolean p_Equals5(c_JSONDataItem t_dataItem){
		return ((t_dataItem.m_dataType==m_dataType) && t_dataItem.p_ToString().compareTo(m_value)==0);
	}
}
