/*
 * Walks a c_ArrayList4 by index, reading its m_size and m_elements directly; the first constructor
 * captures the list's m_modCount, and each p_HasNext and p_NextObject call runs p_CheckConcurrency
 * before touching the list.
 */
package com.valritor.connect3;

class c_ArrayListEnumerator extends c_ListEnumerator{
	public c_ArrayListEnumerator() {
		super();
	}
	
	c_ArrayList4 m_alst = null;
	public final c_ArrayListEnumerator m_ArrayListEnumerator_new(c_ArrayList4 t_lst) {
		super.m_ListEnumerator_new(t_lst);
		m_alst = t_lst;
		m_expectedModCount = m_alst.m_modCount;
		return this;
	}
	public final c_ArrayListEnumerator m_ArrayListEnumerator_new2() {
		super.m_ListEnumerator_new2();
		return this;
	}
	public final boolean p_HasNext() {
		p_CheckConcurrency();
		return m_index<m_alst.m_size;
	}
	public final c_Node2d p_NextObject() {
		p_CheckConcurrency();
		m_lastIndex=m_index;
		m_index+=1;
		return bb_std_lang.as(c_Node2d.class, m_alst.m_elements[m_lastIndex]);
	}
}
