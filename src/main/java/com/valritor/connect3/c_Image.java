/*
 * Holds a surface with its frame size, per-frame offsets and a handle offset, all set by p_Init.
 */
package com.valritor.connect3;

/**
 * A surface cut into frames side by side, drawn relative to its handle.
 */
class c_Image{
	static int m_DefaultFlags=0;
	gxtkSurface m_surface=null;
	int m_width=0;
	int m_height=0;
	c_Frame[] m_frames=new c_Frame[0];
	float m_tx=0.0f;
	float m_ty=0.0f;
	public final c_Image m_Image_new(){
		return this;
	}
	/**
	 * Frame width is Width()/nframes in integer division, so nframes must not be 0; a 100-pixel
	 * strip of 3 frames gives width 33 and frames at x 0, 33 and 66.
	 */
	public final c_Image p_Init(gxtkSurface t_surf,int t_nframes,int t_iflags){
		m_surface=t_surf;
		m_width=t_surf.Width()/t_nframes;
		m_height=t_surf.Height();
		m_frames=new c_Frame[t_nframes];
		for(int t_i=0;t_i<t_nframes;t_i=t_i+1){
			m_frames[t_i]=new c_Frame().m_Frame_new(t_i*m_width,0);
		}
		return this;
	}
	public final int p_Width(){
		return m_width;
	}
	public final int p_Height(){
		return m_height;
	}
	public final int p_SetHandle(float t_tx,float t_ty){
		m_tx=t_tx;
		m_ty=t_ty;
		return 0;
	}
}
