/*
 * Linked list of parse callbacks built around a sentinel head node, supporting appending,
 * enumeration and removal by reference identity.
 */
package com.valritor.connect3;

class c_List3{
	c_Node9 m__head=new c_HeadNode3().m_HeadNode_new();
	public final c_List3 m_List_new(){
		return this;
	}
	public final c_Node9 p_AddLast3(c_IParseCallback t_data){
		return new c_Node9().m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_List3 m_List_new2(c_IParseCallback[] t_data){
		c_IParseCallback[] t_=t_data;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			c_IParseCallback t_t=t_[t_2];
			t_2=t_2+1;
			p_AddLast3(t_t);
		}
		return this;
	}
	public final boolean p_Equals8(c_IParseCallback t_lhs,c_IParseCallback t_rhs){
		return t_lhs==t_rhs;
	}
	/**
	 * Removes every entry identical to the value. The successor is saved before each removal, so
	 * the walk goes on past removed nodes. Always returns 0.
	 */
	public final int p_RemoveEach3(c_IParseCallback t_value){
		c_Node9 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			c_Node9 t_succ=t_node.m__succ;
			if(p_Equals8(t_node.m__data,t_value)){
				t_node.p_Remove4();
			}
			t_node=t_succ;
		}
		return 0;
	}
	public final c_Enumerator4 p_ObjectEnumerator(){
		return new c_Enumerator4().m_Enumerator_new(this);
	}
}
