/*
 * Mutable x,y pair, both zero until set; c_BitmapFont keeps its kerning in one.
 */
package com.valritor.connect3;

class c_DrawingPoint{
	float m_x=.0f;
	float m_y=.0f;
	public c_DrawingPoint(){
	}
	public final c_DrawingPoint m_DrawingPoint_new2(){
		return this;
	}
}
