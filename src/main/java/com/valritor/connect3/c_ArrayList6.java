package com.valritor.connect3;

/**
 * Growable array of simple buttons. Storage capacity can exceed m_size, and only the first
 * m_size slots hold elements.
 */
class c_ArrayList6{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList6 m_ArrayList_new(){
		m_elements=new Object[10];
		return this;
	}
	public final boolean p_Add7(c_SimpleButton t_o){
		if(m_size==bb_std_lang.length(m_elements)){
			// Grows by half plus one: 0 slots become 1, and 10 become 16.
			m_elements=bb_std_lang.resize(m_elements,m_size*3/2+1,Object.class);
		}
		m_elements[m_size]=t_o;
		m_size+=1;
		return true;
	}
	public final int p_Size(){
		return m_size;
	}
	public final c_SimpleButton p_Get2(int t_index){
		return bb_std_lang.as(c_SimpleButton.class, m_elements[t_index]);
	}
}
