/*
 * Index-based enumerator over a c_IList4 that fails fast. It stores the list's mod count when
 * created, and each p_HasNext and p_NextObject asserts that the count has not changed since.
 */
package com.valritor.connect3;

class c_ListEnumerator extends c_IEnumerator{
	c_IList4 m_lst;
	int m_expectedModCount=0;
	int m_index=0;
	int m_lastIndex=0;
	public final c_ListEnumerator m_ListEnumerator_new(c_IList4 t_lst){
		super.m_IEnumerator_new();
		this.m_lst=t_lst;
		this.m_expectedModCount=t_lst.m_modCount;
		return this;
	}
	public final c_ListEnumerator m_ListEnumerator_new2(){
		super.m_IEnumerator_new();
		return this;
	}
	public final void p_CheckConcurrency(){
		if(this.m_lst.m_modCount!=this.m_expectedModCount){
			bb_assert.g_AssertError("ListEnumerator.CheckConcurrency: Concurrent list modification");
		}
	}
	public boolean p_HasNext(){
		p_CheckConcurrency();
		return this.m_index<this.m_lst.p_Size();
	}
	public c_Node2d p_NextObject(){
		p_CheckConcurrency();
		// m_lastIndex keeps the index of the item most recently returned.
		this.m_lastIndex=this.m_index;
		this.m_index+=1;
		return this.m_lst.p_Get2(this.m_lastIndex);
	}
}
