/*
 * Abstract collection of actions; subclasses implement adding, clearing, membership test, removal,
 * size and array conversion, and hold all storage.
 */
package com.valritor.connect3;

abstract class c_ICollection3{
	public final c_ICollection3 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add4(c_Action t_value);
	public abstract void p_Clear();
	public abstract boolean p_Contains7(c_Action t_value);
	public abstract boolean p_Remove2(c_Action t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
