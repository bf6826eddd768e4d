/*
 * Abstract indexed list of c_Node2d items over c_ICollection4, with an int m_modCount.
 */
package com.valritor.connect3;

abstract class c_IList4 extends c_ICollection4{
	int m_modCount=0;
	public final c_IList4 m_IList_new(){
		super.m_ICollection_new();
		return this;
	}
	public abstract c_Node2d p_Get2(int t_index);
}
