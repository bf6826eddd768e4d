package com.valritor.connect3;

/**
 * Growable array of puzzles. Storage capacity can exceed m_size, and only the first
 * m_size slots hold elements.
 */
class c_ArrayList12{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList12 m_ArrayList_new(){
		m_elements=new Object[10];
		return this;
	}
	public final boolean p_Add12(c_PuzzleData t_o){
		if(m_size==bb_std_lang.length(m_elements)){
			m_elements=bb_std_lang.resize(m_elements,m_size*3/2+1,Object.class);
		}
		m_elements[m_size]=t_o;
		m_size+=1;
		return true;
	}
	public final int p_Size(){
		return m_size;
	}
	/**
	 * Takes the oldest puzzle and shifts the rest down one place, so the cost grows with the size.
	 * The list must not be empty.
	 */
	public final c_PuzzleData p_RemoveFirst(){
		c_PuzzleData t_o=bb_std_lang.as(c_PuzzleData.class, m_elements[0]);
		for(int t_i=0;t_i<m_size-1;t_i=t_i+1){
			m_elements[t_i]=m_elements[t_i+1];
		}
		// Clears the vacated last slot.
		m_elements[m_size-1]=null;
		m_size-=1;
		return t_o;
	}
}
