/*
 * Iterates over a chain of c_Node objects by following p_NextNode from a start node until it
 * reaches null.
 */
package com.valritor.connect3;

class c_NodeEnumerator extends Object{
	c_Node m_node;
	public c_NodeEnumerator() {
		m_node=null;
	}
	public final c_NodeEnumerator m_NodeEnumerator_new(c_Node t_node) {
		this.m_node=t_node;
		return this;
	}
	public final c_NodeEnumerator m_NodeEnumerator_new2() {
		return this;
	}
	public final boolean p_HasNext() {
		return this.m_node!=null;
	}
	/**
	 * Returns the current node and then advances, so the first call yields the start node itself.
	 */
	public final c_Node p_NextObject() {
		c_Node t_t=this.m_node;
		this.m_node=(this.m_node).p_NextNode();
		return t_t;
	}
}
