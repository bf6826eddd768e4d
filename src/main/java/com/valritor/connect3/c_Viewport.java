/*
 * Scene-sized node whose position stays within the scene's viewport limits. The top-left anchor
 * makes the position the viewport's corner.
 */
package com.valritor.connect3;

class c_Viewport extends c_Node2d {
	public final c_Viewport m_Viewport_new() {
		super.m_Node2d_new();
		p_setAnchorPoint(0.0f,0.0f);
		return this;
	}
	@Override public final void p_setPosition(float t_vpX,float t_vpY) {
		// This needs a scene to be assigned first, since the bounds come from p_scene().
		float t_newX=bb_math.g_Clamp2(t_vpX,p_scene().m_minViewportX,p_scene().m_maxViewportX);
		float t_newY=bb_math.g_Clamp2(t_vpY,p_scene().m_minViewportY,p_scene().m_maxViewportY);
		super.p_setPosition(t_newX,t_newY);
	}
	@Override public final void p_setScene(c_Scene t_scene) {
		super.p_setScene(t_scene);
		p_setSize(t_scene.p_width(),t_scene.p_height(),true,true);
	}
}
