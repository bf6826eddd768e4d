/*
 * A growable stack of display modes filled by the Push methods. p_ToArray returns a new array
 * holding only the m_length used entries, leaving out spare capacity.
 */
package com.valritor.connect3;

class c_Stack2
{
	c_DisplayMode m_data[] = new c_DisplayMode[0];
	int m_length=0;
	c_Stack2(){
	}
//************************
//	Public methods
//************************
	//constructor
	public final c_Stack2 m_Stack_new(){
		return this;
	}
	public final c_Stack2 m_Stack_new2(c_DisplayMode arg[]){
		m_data=(c_DisplayMode[])bb_std_lang.sliceArray(arg,0);
		m_length=bb_std_lang.length(arg);
		return this;
	}

	public final void p_Push5(c_DisplayMode arg[],int offset,int count){
		for(int i=0;i<count;i=i+1){
			p_Push4(arg[offset+i]);
		}
	}
	public final void p_Push6(c_DisplayMode arg[],int offset){
		// Pushes every element from offset to the end, and an offset equal to the array length
		// pushes nothing.
		p_Push5(arg,offset,bb_std_lang.length(arg)-offset);
	}
	public final void p_Push4(c_DisplayMode value){
		if(m_length==bb_std_lang.length(m_data)){
			// When full, capacity grows to twice the length plus 10, so 10 becomes 30.
			m_data=(c_DisplayMode[])bb_std_lang.resize(m_data,m_length*2+10,c_DisplayMode.class);
		}
		m_data[m_length]=value;
		m_length+=1;
	}
//************************
//	Public methods
//************************
	//convert stack to array
	public final c_DisplayMode[] p_ToArray()
	{
		c_DisplayMode[] rt=new c_DisplayMode[m_length];
		for(int i=0; i < m_length; i=i+1)
		{
			rt[i]=m_data[i];			
		}
		return rt;
	}
}
