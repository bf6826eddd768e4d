/*
 * One node in a doubly linked list that holds JSON data items; both neighbours are linked
 * directly, not held through indices.
 */
package com.valritor.connect3;

class c_Node2 extends Object{
	c_Node2 m__succ;
	c_Node2 m__pred;
	c_JSONDataItem m__data;
	public c_Node2() {
		m__succ=null;
		m__pred=null;
		m__data=null;
	}
	/**
	 * t_succ and t_pred must be non-null, because the constructor splices itself between them.
	 */
	public final c_Node2 m_Node_new(c_Node2 t_succ,c_Node2 t_pred,
			c_JSONDataItem t_data) {
		this.m__succ=t_succ;
		this.m__pred=t_pred;
		this.m__succ.m__pred=this;
		this.m__pred.m__succ=this;
		this.m__data=t_data;
		return this;
	}
	public final c_Node2 m_Node_new2() {
		return this;
	}
}
