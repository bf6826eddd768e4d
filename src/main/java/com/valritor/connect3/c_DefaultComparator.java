package com.valritor.connect3;

/**
 * The comparator sorting falls back to: boxed values compare by value, anything else only with
 * itself.
 */
class c_DefaultComparator extends c_IComparator{
	public final c_DefaultComparator m_DefaultComparator_new(){
		super.m_IComparator_new();
		return this;
	}
	public final int p_Compare3(Object t_lhs,Object t_rhs){
		if(t_lhs==t_rhs){
			return 0;
		}
		if(t_lhs instanceof c_IntObject && t_rhs instanceof c_IntObject){
			return Integer.compare(((c_IntObject)t_lhs).m_value,((c_IntObject)t_rhs).m_value);
		}
		if(t_lhs instanceof c_FloatObject && t_rhs instanceof c_FloatObject){
			return Float.compare(((c_FloatObject)t_lhs).m_value,((c_FloatObject)t_rhs).m_value);
		}
		if(t_lhs instanceof c_StringObject && t_rhs instanceof c_StringObject){
			return ((c_StringObject)t_lhs).m_value.compareTo(((c_StringObject)t_rhs).m_value);
		}
		bb_assert.g_AssertError("DefaultComparator.Compare: Objects are not comparable");
		return 0;
	}
}
