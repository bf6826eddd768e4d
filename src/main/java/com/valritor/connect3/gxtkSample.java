/*
 * Holds the SoundPool sound ID that gxtkAudio.LoadSample returns.
 */
package com.valritor.connect3;

class gxtkSample{
	int _sound;

	gxtkSample(int sound){
		_sound=sound;
	}
}
