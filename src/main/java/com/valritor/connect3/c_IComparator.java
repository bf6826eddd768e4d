/*
 * Abstract comparator base; subclasses compare two objects and return an int.
 */
package com.valritor.connect3;

abstract class c_IComparator{
	public final c_IComparator m_IComparator_new(){
		return this;
	}
	public abstract int p_Compare3(Object t_lhs,Object t_rhs);
}
