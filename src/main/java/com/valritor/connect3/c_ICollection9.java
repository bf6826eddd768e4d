/*
 * Abstract collection of tiles; subclasses supply adding, size and conversion to arrays.
 */
package com.valritor.connect3;

abstract class c_ICollection9{
	public final c_ICollection9 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add9(c_Tile t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
