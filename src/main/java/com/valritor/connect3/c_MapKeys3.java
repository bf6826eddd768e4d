package com.valritor.connect3;

/**
 * The keys of a map, in key order.
 */
class c_MapKeys3{
	c_Map m_map;
	public final c_MapKeys3 m_MapKeys_new(c_Map t_map){
		this.m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator3 p_ObjectEnumerator(){
		// Starts from the first node of the map, null for an empty one.
		return new c_KeyEnumerator3().m_KeyEnumerator_new(this.m_map.p_FirstNode());
	}
}
