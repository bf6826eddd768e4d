/*
 * Circular doubly linked list of JSON data items built around a sentinel head node, which marks
 * both ends of the ring. Items from an array are appended in array order.
 */
package com.valritor.connect3;

class c_List{
	c_Node2 m__head=new c_HeadNode().m_HeadNode_new();
	public final c_List m_List_new(){
		return this;
	}
	public final c_Node2 p_AddLast(c_JSONDataItem t_data){
		// Each new node is given the head as its successor and the current last node as its
		// predecessor.
		return new c_Node2().m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_List m_List_new2(c_JSONDataItem[] t_data){
		c_JSONDataItem[] t_=t_data;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			c_JSONDataItem t_t=t_[t_2];
			t_2=t_2+1;
			p_AddLast(t_t);
		}
		return this;
	}
	public final int p_Count(){
		int t_n=0;
		// Counting walks the whole ring, one step per item.
		c_Node2 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
	public final c_Enumerator p_ObjectEnumerator(){
		return new c_Enumerator().m_Enumerator_new(this);
	}
	public final c_JSONDataItem p_First(){
		return this.m__head.m__succ.m__data;
	}
}
