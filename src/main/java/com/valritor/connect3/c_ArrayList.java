package com.valritor.connect3;

/**
 * Array list of scenes (the director's scene stack); only reading it is used.
 */
class c_ArrayList{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final int p_Size(){
		return m_size;
	}
	/**
	 * Indexes count from 0, and only 0..p_Size()-1 hold scenes.
	 */
	public final c_Scene p_Get2(int t_index){
		return bb_std_lang.as(c_Scene.class, m_elements[t_index]);
	}
}
