package com.valritor.connect3;

/**
 * The keys of a map, in key order.
 */
class c_MapKeys{
	c_Map3 m_map;
	public final c_MapKeys m_MapKeys_new(c_Map3 t_map){
		this.m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator p_ObjectEnumerator(){
		// Starts from the smallest key; an empty map gives a null node.
		return new c_KeyEnumerator().m_KeyEnumerator_new(this.m_map.p_FirstNode());
	}
}
