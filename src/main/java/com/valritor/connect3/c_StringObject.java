/*
 * Wraps one string value. The int and float constructors convert with String.valueOf, so 5 gives
 * "5" and 1.5f gives "1.5", while the no-argument constructor keeps the initial value.
 */
package com.valritor.connect3;

class c_StringObject
{
	String m_value="";
	c_StringObject(){
	}
//************************
//	Public methods
//************************
	//constructor
	public final c_StringObject m_StringObject_new(int s)
	{
		m_value=String.valueOf(s);
		return this;
	}
	//constructor
	public final c_StringObject m_StringObject_new2(float s)
	{
		m_value=String.valueOf(s);
		return this;
	}
	//constructor
	public final c_StringObject m_StringObject_new3(String s)
	{
		m_value=s;
		return this;
	}
	//constructor
	public final c_StringObject m_StringObject_new4()
	{
		return this;
	}
	//to string
	public final String p_ToString()
	{
		return m_value;
	}
}
