/*
 * Linked list of listener objects built around a sentinel head node, supporting appending,
 * enumeration and removal by reference identity.
 */
package com.valritor.connect3;

class c_List2{
	c_Node8 m__head=new c_HeadNode2().m_HeadNode_new();
	public final c_List2 m_List_new(){
		return this;
	}
	public final c_Node8 p_AddLast2(c_IFacebookAPIListener t_data){
		return new c_Node8().m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_List2 m_List_new2(c_IFacebookAPIListener[] t_data){
		c_IFacebookAPIListener[] t_=t_data;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			c_IFacebookAPIListener t_t=t_[t_2];
			t_2=t_2+1;
			p_AddLast2(t_t);
		}
		return this;
	}
	public final c_Enumerator2 p_ObjectEnumerator(){
		return new c_Enumerator2().m_Enumerator_new(this);
	}
	public final boolean p_Equals7(c_IFacebookAPIListener t_lhs,c_IFacebookAPIListener t_rhs){
		return t_lhs==t_rhs;
	}
	/**
	 * Removes every entry identical to the value. The successor is read before each removal, so
	 * the walk continues past removed nodes. Always returns 0.
	 */
	public final int p_RemoveEach2(c_IFacebookAPIListener t_value){
		c_Node8 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			c_Node8 t_succ=t_node.m__succ;
			if(p_Equals7(t_node.m__data,t_value)){
				t_node.p_Remove4();
			}
			t_node=t_succ;
		}
		return 0;
	}
}
