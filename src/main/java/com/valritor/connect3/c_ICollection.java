/*
 * Abstract collection base offering only a size and conversion to an object array.
 */
package com.valritor.connect3;

abstract class c_ICollection{
	public final c_ICollection m_ICollection_new(){
		return this;
	}
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
