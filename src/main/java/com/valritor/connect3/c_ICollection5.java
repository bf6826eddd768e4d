/*
 * Abstract collection of HTTP requests; subclasses supply adding, size and array conversion.
 */
package com.valritor.connect3;

abstract class c_ICollection5{
	public final c_ICollection5 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add6(c_HttpRequest t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
