/*
 * Holds one glyph's position and size within a packed font, its drawing metrics and an image
 * loaded on demand. p_LoadCharImage loads the image named by m_imageResourceName, sets its handle
 * from the drawing offset, then moves the name into the backup field. Clearing the name is what
 * makes p_CharImageLoaded report true afterwards.
 */
package com.valritor.connect3;

class c_BitMapChar{
	int m_packedFontIndex=0;
	c_DrawingPoint m_packedPosition=(new c_DrawingPoint()).m_DrawingPoint_new2();
	c_DrawingPoint m_packedSize=(new c_DrawingPoint()).m_DrawingPoint_new2();
	c_BitMapCharMetrics m_drawingMetrics=(new c_BitMapCharMetrics()).m_BitMapCharMetrics_new();
	c_Image m_image=null;
	String m_imageResourceName="";
	String m_imageResourceNameBackup="";
	public c_BitMapChar(){
	}
	public final c_BitMapChar m_BitMapChar_new(){
		return this;
	}
	public final int p_SetImageResourceName(String t_value){
		m_imageResourceName=t_value;
		return 0;
	}
	/**
	 * Also true when no name is set, so a glyph with an empty name never loads an image.
	 */
	public final boolean p_CharImageLoaded(){
		return m_image!=null || m_imageResourceName.compareTo("")==0;
	}
	public final int p_LoadCharImage(){
		if(!p_CharImageLoaded()){
			m_image=bb_graphics.g_LoadImage(m_imageResourceName,1,c_Image.m_DefaultFlags);
			// Setting the handle to the negated drawing offset shifts the image by that offset
			// whenever it is drawn at a point.
			m_image.p_SetHandle(-m_drawingMetrics.m_drawingOffset.m_x,-m_drawingMetrics.m_drawingOffset.m_y);
			m_imageResourceNameBackup=m_imageResourceName;
			m_imageResourceName="";
		}
		return 0;
	}
}
