package com.valritor.connect3;

/**
 * The keys of a map, in key order.
 */
class c_MapKeys2{
	c_Map2 m_map;
	public final c_MapKeys2 m_MapKeys_new(c_Map2 t_map){
		this.m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator2 p_ObjectEnumerator(){
		// Starts from the smallest key; an empty map gives a null node.
		return new c_KeyEnumerator2().m_KeyEnumerator_new(this.m_map.p_FirstNode());
	}
}
