/*
 * Orders c_Node2d objects by ascending z-order for sorting.
 */
package com.valritor.connect3;

class c_NodeComparator extends c_IComparator{
	public c_NodeComparator() {
		super();
	}
	public final c_NodeComparator m_NodeComparator_new() {
		super.m_IComparator_new();
		return this;
	}
	public final int p_Compare3(Object t_lhs,Object t_rhs) {
		c_Node2d t_l=bb_std_lang.as(c_Node2d.class,t_lhs);
		c_Node2d t_r=bb_std_lang.as(c_Node2d.class,t_rhs);
		// The result is negative when lhs has the lower z-order; for example, 2 and 5 give -3, so
		// lhs sorts first.
		return t_l.p_zOrder()-t_r.p_zOrder();
	}
}
