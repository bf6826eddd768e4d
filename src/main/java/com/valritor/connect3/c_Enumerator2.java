package com.valritor.connect3;

/**
 * Walks a list from its first node. A node removed during the walk keeps its own links, so the
 * walk steps over removed nodes until it reaches one still in the list.
 */
class c_Enumerator2{
	c_List2 m__list;
	c_Node8 m__curr;
	public final c_Enumerator2 m_Enumerator_new(c_List2 t_list){
		this.m__list=t_list;
		this.m__curr=t_list.m__head.m__succ;
		return this;
	}
	public final boolean p_HasNext(){
		// A node still in the list is its successor's predecessor. Any other node was removed.
		while(this.m__curr.m__succ.m__pred!=this.m__curr){
			this.m__curr=this.m__curr.m__succ;
		}
		// The head sentinel marks the end, and this also covers an empty list.
		return this.m__curr!=this.m__list.m__head;
	}
	/**
	 * Call only after p_HasNext has returned true.
	 */
	public final c_IFacebookAPIListener p_NextObject(){
		c_IFacebookAPIListener t_data=this.m__curr.m__data;
		this.m__curr=this.m__curr.m__succ;
		return t_data;
	}
}
