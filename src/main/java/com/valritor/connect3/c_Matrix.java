/*
 * Holds a 2D affine matrix, with columns (ix,iy) and (jx,jy) and translation (tx,ty). p_translate,
 * p_rotate and p_scale all feed p_transform, which composes a new step onto the existing matrix.
 * p_transformX and p_transformY then map a point.
 */
package com.valritor.connect3;

/**
 * A 2D affine matrix combined the way bb_graphics combines the drawing matrix, so c_Node2d's hit
 * tests agree with what is drawn.
 */
class c_Matrix{
	float m_ix=1.0f;
	float m_iy=0.0f;
	float m_jx=0.0f;
	float m_jy=1.0f;
	float m_tx=0.0f;
	float m_ty=0.0f;
	public final c_Matrix m_Matrix_new(){
		return this;
	}
	public final void p_setIdentity(){
		m_ix=1.0f;
		m_iy=0.0f;
		m_jx=0.0f;
		m_jy=1.0f;
		m_tx=0.0f;
		m_ty=0.0f;
	}
	/**
	 * The new step applies to points before the existing matrix does. For example, after
	 * p_translate(10,0) and then p_scale(2,2), tx stays 10 and ix becomes 2, so p_transformX(1,0)
	 * gives 12.
	 */
	public final void p_transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		float t_ix2=t_ix*m_ix+t_iy*m_jx;
		float t_iy2=t_ix*m_iy+t_iy*m_jy;
		float t_jx2=t_jx*m_ix+t_jy*m_jx;
		float t_jy2=t_jx*m_iy+t_jy*m_jy;
		m_tx=t_tx*m_ix+t_ty*m_jx+m_tx;
		m_ty=t_tx*m_iy+t_ty*m_jy+m_ty;
		m_ix=t_ix2;
		m_iy=t_iy2;
		m_jx=t_jx2;
		m_jy=t_jy2;
	}
	public final void p_translate(float t_x,float t_y){
		p_transform(1.0f,0.0f,0.0f,1.0f,t_x,t_y);
	}
	/**
	 * The angle is in degrees; at 90 degrees the point (1,0) maps to about (0,-1).
	 */
	public final void p_rotate(float t_angle){
		float t_c=(float)Math.cos(Math.toRadians(t_angle));
		float t_s=(float)Math.sin(Math.toRadians(t_angle));
		p_transform(t_c,-t_s,t_s,t_c,0.0f,0.0f);
	}
	public final void p_scale(float t_x,float t_y){
		p_transform(t_x,0.0f,0.0f,t_y,0.0f,0.0f);
	}
	public final float p_transformX(float t_x,float t_y){
		return t_x*m_ix+t_y*m_jx+m_tx;
	}
	public final float p_transformY(float t_x,float t_y){
		return t_x*m_iy+t_y*m_jy+m_ty;
	}
}
