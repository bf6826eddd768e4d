/*
 * Abstract base that only declares the string comparison subclasses supply.
 */
package com.valritor.connect3;

abstract class c_Map7{
	public final c_Map7 m_Map_new(){
		return this;
	}
	public abstract int p_Compare(String t_lhs,String t_rhs);
}
