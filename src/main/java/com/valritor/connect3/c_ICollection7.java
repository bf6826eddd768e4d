/*
 * Abstract collection of JSON objects; subclasses supply adding, size and array conversion.
 */
package com.valritor.connect3;

abstract class c_ICollection7{
	public final c_ICollection7 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add8(c_JSONObject t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
