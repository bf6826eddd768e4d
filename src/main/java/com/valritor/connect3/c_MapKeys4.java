package com.valritor.connect3;

/**
 * The keys of a map, in key order.
 */
class c_MapKeys4{
	c_Map5 m_map;
	public final c_MapKeys4 m_MapKeys_new(c_Map5 t_map){
		this.m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator4 p_ObjectEnumerator(){
		// Starts from the smallest key; an empty map gives a null node.
		return new c_KeyEnumerator4().m_KeyEnumerator_new(this.m_map.p_FirstNode());
	}
}
