/*
 * Abstract collection of 2D nodes that can also enumerate and sort, and keeps a comparator through
 * a getter and setter; p_Sort takes its own comparator argument rather than reading that field.
 */
package com.valritor.connect3;

abstract class c_ICollection4{
	c_IComparator m_comparator=null;
	public final c_ICollection4 m_ICollection_new(){
		return this;
	}
	public abstract boolean p_Add5(c_Node2d t_value);
	public abstract void p_Clear();
	public abstract c_IEnumerator p_Enumerator();
	public abstract boolean p_Remove3(c_Node2d t_value);
	public abstract int p_Size();
	public abstract Object[] p_ToArray();
	public abstract void p_Sort(boolean t_ascending,c_IComparator t_comparator);
	public final c_IComparator p_Comparator(){
		return m_comparator;
	}
	public final void p_Comparator2(c_IComparator t_comparator){
		m_comparator=t_comparator;
	}
	/**
	 * Forwards to p_Enumerator, so a subclass's single enumerator serves both names.
	 */
	public final c_IEnumerator p_ObjectEnumerator(){
		return p_Enumerator();
	}
}
