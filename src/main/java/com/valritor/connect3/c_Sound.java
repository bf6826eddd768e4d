package com.valritor.connect3;

//============================================================
class c_Sound
{
	/**
	 * Holds a loaded sample; m_Sound_new2 leaves it null.
	 */
	gxtkSample m_sample=null;
	c_Sound(){
	}
//************************
//	Public methods
//************************
	//create a new sound object
	public final c_Sound m_Sound_new(gxtkSample ptr)
	{
		// The sample is kept by reference, not copied.
		m_sample=ptr;
		return this;
	}
	//constructor
	public final c_Sound m_Sound_new2()
	{
		return this;
	}
}
