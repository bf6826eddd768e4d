/*
 * A thin thread subclass whose m_Strdup returns its argument as is.
 */
package com.valritor.connect3;

class c_Thread extends BBThread{
	public static String m_Strdup(String t_str){
		return t_str;
	}
	public final c_Thread m_Thread_new(){
		return this;
	}
}
