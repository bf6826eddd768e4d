package com.valritor.connect3;

//============================================================
class c_StringBuilder
{
	/**
	 * Parts are joined only when requested, which avoids repeated concatenation.
	 */
	String[] m_retStrings=bb_std_lang.emptyStringArray;
	int m_index=0;
	c_StringBuilder(){
	}
//************************
//	Public methods
//************************
	//constructor
	public final c_StringBuilder m_StringBuilder_new(int initialSize)
	{
		//Get initial size (minimum 1)
		if(initialSize<1)
		{
			// Keeps the array at least one slot long, so doubling in p_AddString always grows it.
			initialSize=1;
		}
		//set size
		this.m_retStrings=bb_std_lang.stringArray(initialSize);
		return this;
	}
	//add a new string
	public final void p_AddString(String add)
	{
		//resize?
		if(m_index==bb_std_lang.length(this.m_retStrings))
		{
			// Doubles the capacity, for example 4 to 8.
			this.m_retStrings=bb_std_lang.resize(this.m_retStrings,bb_std_lang.length(this.m_retStrings)*2);
		}
		//insert string at current position
		this.m_retStrings[m_index]=add;

		//increase index
		m_index+=1;
	}
	//get as string
	public final String p_ToString()
	{
		//check size
		if(m_index<2)
		{
			// With fewer than two parts, slot 0 is returned as is and the join is skipped.
			return this.m_retStrings[0];
		}else
		{
			//join (if necessary)
			return bb_std_lang.join("",(String[])bb_std_lang.sliceArray(this.m_retStrings,0,m_index));
		}
	}
}
