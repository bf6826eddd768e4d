/*
 * Keeps the running game, app and delegate in static fields and forwards state, timing, file, date
 * and URL calls to g__game, which must be set before any method here runs. The device size is
 * cached in g__devWidth and g__devHeight. Only g_ValidateDeviceWindow changes it, and it calls the
 * app's p_OnResize only when asked to and the size actually differs.
 */
package com.valritor.connect3;

class bb_app{
	static c_DisplayMode g__desktopMode;
	static c_DisplayMode[] g__displayModes;
	static c_App g__app;
	static c_GameDelegate g__delegate;
	static BBGame g__game;
	static int g__devWidth;
	static int g__devHeight;
	static int g__updateRate;
	
	public static String g_LoadState(){
		return g__game.LoadState();
	}
	
	public static void g_SaveState(String t_state){
		g__game.SaveState(t_state);
	}
	
	public static void g_ValidateDeviceWindow(boolean t_notifyApp){
		int t_w=g__game.GetDeviceWidth();
		int t_h=g__game.GetDeviceHeight();
		if(t_w!=g__devWidth || t_h!=g__devHeight){
			g__devWidth=t_w;
			g__devHeight=t_h;
			if(t_notifyApp){
				g__app.p_OnResize();
			}
		}
	}
	
	public static int g_DeviceWidth(){
		return g__devWidth;
	}
	
	public static int g_DeviceHeight(){
		return g__devHeight;
	}
	
	public static void g_EnumDisplayModes(){
		BBDisplayMode[] t_modes=g__game.GetDisplayModes();
		c_IntMap t_mmap=(new c_IntMap()).m_IntMap_new();
		c_Stack2 t_mstack=(new c_Stack2()).m_Stack_new();
		for(int t_i=0;t_i<bb_std_lang.length(t_modes);t_i=t_i+1){
			int t_w=t_modes[t_i].width;
			int t_h=t_modes[t_i].height;
			// Width goes in the high 16 bits and height in the low 16, so 800x600 becomes
			// 800*65536+600 = 52429400; a mode that repeats an earlier size is dropped, and
			// first-seen order is kept.
			int t_size=t_w<<16|t_h;
			if(!t_mmap.p_Contains3(t_size)){
				c_DisplayMode t_mode=(new c_DisplayMode()).m_DisplayMode_new(t_modes[t_i].width,t_modes[t_i].height);
				t_mmap.p_Insert(t_size,t_mode);
				t_mstack.p_Push4(t_mode);
			}
		}
		g__displayModes=t_mstack.p_ToArray();
		BBDisplayMode t_mode2=g__game.GetDesktopMode();
		if(t_mode2!=null){
			g__desktopMode=(new c_DisplayMode()).m_DisplayMode_new(t_mode2.width,t_mode2.height);
		}else{
			// With no desktop mode reported, this falls back to the cached device size.
			g__desktopMode=(new c_DisplayMode()).m_DisplayMode_new(g_DeviceWidth(),g_DeviceHeight());
		}
	}
	
	public static void g_EndApp(){
		bb_std_lang.error("");
	}
	
	public static void g_SetUpdateRate(int t_hertz){
		g__updateRate=t_hertz;
		g__game.SetUpdateRate(t_hertz);
	}
	
	public static int g_Millisecs(){
		return g__game.Millisecs();
	}
	
	public static String g_LoadString(String t_path){
		return g__game.LoadString(bb_data.g_FixDataPath(t_path));
	}
	
	public static void g_GetDate(int[] t_date){
		g__game.GetDate(t_date);
	}
	
	public static int[] g_GetDate2(){
		// Seven slots are allocated for g__game.GetDate to fill.
		int[] t_date=new int[7];
		g_GetDate(t_date);
		return t_date;
	}
	
	public static void g_OpenUrl(String t_url){
		g__game.OpenUrl(t_url);
	}
}
