package com.valritor.connect3;

/**
 * Growable array of particles. Storage capacity can exceed m_size, and only the first
 * m_size slots hold elements.
 */
class c_ArrayList11{
	Object[] m_elements=new Object[0];
	int m_size=0;
	public final c_ArrayList11 m_ArrayList_new(){
		m_elements=new Object[10];
		return this;
	}
	public final boolean p_Add11(c_Particle t_o){
		// Grows by half plus one: 0 slots become 1, and 10 become 16.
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
	 * Removes the first entry that is t_o itself; returns whether there was one.
	 */
	public final boolean p_Remove5(c_Particle t_o){
		for(int t_i=0;t_i<m_size;t_i=t_i+1){
			if(m_elements[t_i]==t_o){
				for(int t_j=t_i;t_j<m_size-1;t_j=t_j+1){
					m_elements[t_j]=m_elements[t_j+1];
				}
				// The vacated last slot is cleared so the array keeps no reference to the removed
				// particle.
				m_elements[m_size-1]=null;
				m_size-=1;
				return true;
			}
		}
		return false;
	}
	/**
	 * Takes the newest particle. The list must not be empty, or the index would be -1.
	 */
	public final c_Particle p_RemoveLast(){
		c_Particle t_o=bb_std_lang.as(c_Particle.class, m_elements[m_size-1]);
		m_elements[m_size-1]=null;
		m_size-=1;
		return t_o;
	}
}
