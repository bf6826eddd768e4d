package com.valritor.connect3;

//============================================================
/**
 * Per-sound settings. The channel may be -2, which p_playSound reads as the channel after the last
 * one used.
 */
class c_SoundConfig
{
	c_Sound m_sound=null;
	int m_channel=0;
	float m_volumeLevel=.0f;
	c_SoundConfig(){
	}
//************************
//	Public methods
//************************
	//constructor
	public final c_SoundConfig m_SoundConfig_new(c_Sound sound,int channel,float volumeLevel){
		this.m_sound=sound;
		this.m_channel=channel;
		// Multiplied by the master sound volume at play time.
		this.m_volumeLevel=volumeLevel;
		return this;
	}
	//constructor
	public final c_SoundConfig m_SoundConfig_new2(){
		return this;
	}
}
