/*
 * Abstract collection of simple buttons; subclasses supply adding, size and array conversion.
 */
package com.valritor.connect3;

abstract class c_ICollection6{
	public final c_ICollection6 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add7(c_SimpleButton t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
