/*
 * Abstract particle collection; subclasses implement adding, removing, size and array conversion,
 * and hold all storage.
 */
package com.valritor.connect3;

abstract class c_ICollection11{
	public final c_ICollection11 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add11(c_Particle t_value);
	public abstract boolean p_Remove5(c_Particle t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
