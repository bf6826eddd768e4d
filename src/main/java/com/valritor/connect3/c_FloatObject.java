/*
 * Boxes a single float; the int constructor widens its argument, and p_ToString uses
 * String.valueOf, so 3 prints as 3.0.
 */
package com.valritor.connect3;

class c_FloatObject{
	float m_value=.0f;
	public final c_FloatObject m_FloatObject_new(int t_value){
		this.m_value=(float)(t_value);
		return this;
	}
	public final c_FloatObject m_FloatObject_new2(float t_value){
		this.m_value=t_value;
		return this;
	}
	public final c_FloatObject m_FloatObject_new3(){
		return this;
	}
	public final String p_ToString(){
		return String.valueOf(this.m_value);
	}
	public final float p_ToFloat(){
		return this.m_value;
	}
}
