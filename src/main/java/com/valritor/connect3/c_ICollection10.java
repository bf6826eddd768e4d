/*
 * Abstract collection of grid tiles; subclasses supply adding, size and array conversion.
 */
package com.valritor.connect3;

abstract class c_ICollection10{
	public final c_ICollection10 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add10(c_GridTile t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
