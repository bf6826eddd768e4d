/*
 * Abstract collection of word data; subclasses supply adding, size and array conversion.
 */
package com.valritor.connect3;

abstract class c_ICollection13{
	public final c_ICollection13 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add13(c_WordData t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
