package com.valritor.connect3;

class c_JSONFloat extends c_JSONDataItem{
	float m_value=.0f;
	public final c_JSONFloat m_JSONFloat_new(float t_value){
		super.m_JSONDataItem_new();
		m_dataType=3;
		m_value=t_value;
		return this;
	}
	/**
	 * Always has a '.' or an exponent (1.0, 1.5E10), so it reads back as a float.
	 */
	public final String p_ToString(){
		return String.valueOf(m_value);
	}
}
