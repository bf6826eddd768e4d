/*
 * Plain holder for a glyph's drawing offset, drawing size and a width value; c_BitMapChar reads
 * the offset when it positions its image.
 */
package com.valritor.connect3;

class c_BitMapCharMetrics{
	c_DrawingPoint m_drawingOffset=(new c_DrawingPoint()).m_DrawingPoint_new2();
	c_DrawingPoint m_drawingSize=(new c_DrawingPoint()).m_DrawingPoint_new2();
	float m_drawingWidth=.0f;
	public c_BitMapCharMetrics(){
	}
	public final c_BitMapCharMetrics m_BitMapCharMetrics_new(){
		return this;
	}
}
