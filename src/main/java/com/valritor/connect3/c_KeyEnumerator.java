/*
 * Walks keys by following p_NextNode from a start node until null.
 */
package com.valritor.connect3;

class c_KeyEnumerator{
	c_Node3 m_node;
	public final c_KeyEnumerator m_KeyEnumerator_new(c_Node3 t_node){
		m_node=t_node;
		return this;
	}
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	/**
	 * Call only while p_HasNext is true, since m_node is dereferenced.
	 */
	public final String p_NextObject(){
		c_Node3 t_t=m_node;
		m_node=m_node.p_NextNode();
		return t_t.m_key;
	}
}
