/*
 * Head node constructor that links the node to itself as successor and predecessor.
 */
package com.valritor.connect3;

class c_HeadNode3 extends c_Node9{
	//Constructor
	public final c_HeadNode3 m_HeadNode_new(){
		super.m_Node_new2();
		this.m__succ=this;
		this.m__pred=this;
		return this;
	}
}
