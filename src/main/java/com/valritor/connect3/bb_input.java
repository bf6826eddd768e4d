/*
 * Static entry points that forward each call to the shared input device, which g_SetInputDevice
 * has to set before any of them is used.
 */
package com.valritor.connect3;

class bb_input{
	static gxtkInput g_device;

	public static int g_SetInputDevice(gxtkInput t_dev){
		g_device=t_dev;
		return 0;
	}
	public static int g_KeyDown(int t_key){
		return g_device.KeyDown(t_key);
	}
	public static int g_KeyHit(int t_key){
		return g_device.KeyHit(t_key);
	}
	public static int g_GetChar(){
		return g_device.GetChar();
	}
	public static int g_EnableKeyboard(){
		g_device.SetKeyboardEnabled(true);
		return 0;
	}
	public static int g_DisableKeyboard(){
		g_device.SetKeyboardEnabled(false);
		return 0;
	}
	public static float g_TouchX(int t_index){
		return g_device.TouchX(t_index);
	}
	public static float g_TouchY(int t_index){
		return g_device.TouchY(t_index);
	}
	/**
	 * Touches are read as keys: finger n is key KEY_TOUCH0+n, so g_TouchDown and g_TouchHit reuse
	 * the key state.
	 */
	public static int g_TouchDown(int t_index){
		return g_device.KeyDown(gxtkInput.KEY_TOUCH0+t_index);
	}
	public static int g_TouchHit(int t_index){
		return g_device.KeyHit(gxtkInput.KEY_TOUCH0+t_index);
	}
	/**
	 * There is no gamepad: no button is ever hit.
	 */
	public static int g_JoyHit(int t_button,int t_unit){
		return 0;
	}
}
