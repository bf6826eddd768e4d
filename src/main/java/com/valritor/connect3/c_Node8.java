/*
 * One node in a doubly linked list of listeners, which supports splicing in and unlinking.
 */
package com.valritor.connect3;

class c_Node8 extends Object{
	c_Node8 m__succ;
	c_Node8 m__pred;
	c_IFacebookAPIListener m__data;
	public c_Node8() {
		m__succ=null;
		m__pred=null;
		m__data=null;
	}
	/**
	 * The new node is inserted between non-null t_pred and t_succ by updating both of their links.
	 */
	public final c_Node8 m_Node_new(c_Node8 t_succ,c_Node8 t_pred,
			c_IFacebookAPIListener t_data) {
		this.m__succ=t_succ;
		this.m__pred=t_pred;
		this.m__succ.m__pred=this;
		this.m__pred.m__succ=this;
		this.m__data=t_data;
		return this;
	}
	public final c_Node8 m_Node_new2() {
		return this;
	}
	/**
	 * Joins the two neighbours to each other, but this node keeps its own m__succ and m__pred
	 * links; the method always returns 0.
	 */
	public final int p_Remove4() {
		this.m__succ.m__pred=this.m__pred;
		this.m__pred.m__succ=this.m__succ;
		return 0;
	}
}
