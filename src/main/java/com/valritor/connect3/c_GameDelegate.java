/*
 * Forwards each runtime event to the app held in bb_app.g__app, which c_App's constructor sets
 * before it hands this delegate to the runtime.
 */
package com.valritor.connect3;

/**
 * The runtime's callbacks into the app. The devices are installed by bb_.bbMain before the start.
 */
class c_GameDelegate{
	public final c_GameDelegate m_GameDelegate_new(){
		return this;
	}
	public final void StartGame(){
		bb_app.g_ValidateDeviceWindow(false);
		bb_app.g_EnumDisplayModes();
		bb_app.g__app.p_OnCreate();
	}
	public final void SuspendGame(){
		bb_app.g__app.p_OnSuspend();
	}
	public final void ResumeGame(){
		bb_app.g__app.p_OnResume();
	}
	public final void UpdateGame(){
		bb_app.g_ValidateDeviceWindow(true);
		bb_app.g__app.p_OnUpdate();
		// This comes after the app's update, so the app reads this frame's input before the device
		// closes it.
		bb_input.g_device.EndUpdate();
	}
	public final void RenderGame(){
		bb_graphics.g_device.BeginRender();
		// The graphics module's frame opens inside the device's frame and closes in reverse order
		// around the app's drawing.
		bb_graphics.g_BeginRender();
		bb_app.g__app.p_OnRender();
		bb_graphics.g_EndRender();
		bb_graphics.g_device.EndRender();
	}
	public final void BackGame(){
		bb_app.g__app.p_OnBack();
	}
	public final void CloseGame(){
		bb_app.g__app.p_OnClose();
	}
}
