/*
 * Display mode whose constructor ignores its width and height and keeps nothing.
 */
package com.valritor.connect3;

class c_DisplayMode{
	public final c_DisplayMode m_DisplayMode_new(int t_width,int t_height){
		return this;
	}
}
