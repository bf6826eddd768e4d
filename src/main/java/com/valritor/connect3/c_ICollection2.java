/*
 * Abstract collection of input receivers; subclasses implement adding, the membership test, size
 * and array conversion.
 */
package com.valritor.connect3;

abstract class c_ICollection2{
	public final c_ICollection2 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add3(c_IUserInputReceiver t_value);
	public abstract boolean p_Contains6(c_IUserInputReceiver t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
}
