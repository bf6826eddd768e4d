/*
 * Forwards music, sound and channel calls to the single gxtkAudio device stored by
 * g_SetAudioDevice, which must run first. Most methods return 0 whatever happens; g_MusicState and
 * g_LoadSound return device results.
 */
package com.valritor.connect3;

class bb_audio{
	static gxtkAudio g_device;
	
	public static int g_SetAudioDevice(gxtkAudio t_dev){
		g_device=t_dev;
		return 0;
	}
	
	public static int g_StopMusic(){
		g_device.StopMusic();
		return 0;
	}
	
	public static int g_SetMusicVolume(float t_volume){
		g_device.SetMusicVolume(t_volume);
		return 0;
	}
	
	public static int g_MusicState(){
		return g_device.MusicState();
	}
	
	public static int g_PauseMusic(){
		g_device.PauseMusic();
		return 0;
	}
	
	public static int g_ResumeMusic(){
		g_device.ResumeMusic();
		return 0;
	}
	
	public static c_Sound g_LoadSound(String t_path){
		gxtkSample t_sample=g_device.LoadSample(bb_data.g_FixDataPath(t_path));
		// A failed sample load yields null rather than a c_Sound without a sample.
		if((t_sample)!=null){
			return (new c_Sound()).m_Sound_new(t_sample);
		}
		return null;
	}
	
	public static int g_SetChannelRate(int t_channel,float t_rate){
		g_device.SetRate(t_channel,t_rate);
		return 0;
	}
	
	public static int g_SetChannelVolume(int t_channel,float t_volume){
		g_device.SetVolume(t_channel,t_volume);
		return 0;
	}
	
	public static int g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		// A null sound, or a sound with no sample, is skipped without error.
		if((t_sound)!=null && t_sound.m_sample!=null){
			g_device.PlaySample(t_sound.m_sample,t_channel,t_flags);
		}
		return 0;
	}
}
