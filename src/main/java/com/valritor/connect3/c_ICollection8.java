/*
 * Abstract collection base exposing only its size and an object array.
 */
package com.valritor.connect3;

abstract class c_ICollection8{
	public final c_ICollection8 m_ICollection_new(){
		return this;
	}
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
