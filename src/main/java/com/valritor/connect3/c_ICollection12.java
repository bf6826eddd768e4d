/*
 * Abstract collection of puzzle data; subclasses supply adding, size and array conversion.
 */
package com.valritor.connect3;

abstract class c_ICollection12{
	public final c_ICollection12 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add12(c_PuzzleData t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
