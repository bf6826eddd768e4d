/*
 * Root node of a screen that covers the device and owns a viewport child whose position offsets
 * all drawing. It keeps a priority-ordered list of modal input receivers, and input goes only to
 * the last one: the highest priority, or among equal priorities the one added most recently.
 */
package com.valritor.connect3;

class c_Scene extends c_Node2d implements c_IUserInputReceiver{
	
	c_ArrayList2 m__inputReceivers=(new c_ArrayList2().m_ArrayList_new());
	c_Viewport m_viewport=null;
	float m_minViewportX=-999999.0f;
	float m_maxViewportX=999999.0f;
	float m_minViewportY=-999999.0f;
	float m_maxViewportY=999999.0f;
	c_IntArrayList m__priorities=(new c_IntArrayList().m_IntArrayList_new());
	public boolean p_onPause(){
		return true;
	}
	public boolean p_onResume(){
		return true;
	}
	public void p_onLayoutChanged(){
	}
	public boolean p_receiveInput(){
		if(this.m__inputReceivers.p_Size()>0){
			// Only the top receiver gets the input, and the scene reports it as handled even when
			// that receiver did not.
			c_IUserInputReceiver t_receiver=this.m__inputReceivers.p_GetLast();
			if(t_receiver!=null){
				t_receiver.p_receiveInput();
			}
			return true;
		}
		return false;
	}
	public void p_draw(){
		// Shifts the drawing origin by the negative viewport position so that moving the viewport
		// scrolls the scene, then restores the origin so later drawing is unaffected.
		bb_graphics.g_Translate(-this.m_viewport.p_x(),-this.m_viewport.p_y());
		super.p_draw();
		bb_graphics.g_Translate(this.m_viewport.p_x(),this.m_viewport.p_y());
	}
	public c_Scene m_Scene_new(){
		super.m_Node2d_new();
		this.p_setSize(bb_app.g_DeviceWidth(),bb_app.g_DeviceHeight(),false,true);
		this.p_setAnchorPoint(0.0f,0.0f);
		this.p_setPosition(0.0f,0.0f);
		this.p_setScene(this);
		this.m_viewport=(new c_Viewport().m_Viewport_new());
		// The viewport is added with z-order 999999, so it sorts after the other children.
		this.p_addChild2(this.m_viewport,999999);
		this.m_viewport.p_setPosition(0.0f,0.0f);
		return this;
	}
	public void p_onDestroy(){
	}
	public void p_onCreate(){
	}
	public void p_addAsModalInputReceiver(c_IUserInputReceiver t_receiver,int t_priority){
		// A receiver already in the list is ignored and keeps its old priority.
		if(!this.m__inputReceivers.p_Contains6(t_receiver)){
			int t_pos=0;
			// Finds the first slot with a higher priority, so the list stays sorted in ascending
			// order and equal priorities go after the existing ones. For example, priorities [1,5]
			// plus a new 5 give [1,5,5].
			for(;t_pos<this.m__priorities.p_Size();t_pos=t_pos+1){
				if(t_priority<this.m__priorities.p_GetInt(t_pos)){
					break;
				}
			}
			this.m__priorities.p_InsertInt(t_pos,t_priority);
			this.m__inputReceivers.p_Insert2(t_pos,t_receiver);
		}
	}
	public void p_removeAsModalInputReceiver(c_IUserInputReceiver t_receiver){
		int t_index=this.m__inputReceivers.p_IndexOf(t_receiver);
		if(t_index>=0){
			// The two lists share indexes, so both must drop the same slot.
			this.m__inputReceivers.p_RemoveAt(t_index);
			this.m__priorities.p_RemoveAt(t_index);
		}
	}
}
