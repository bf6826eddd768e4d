package com.valritor.connect3;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import java.io.IOException;

/**
 * Samples play on 32 SoundPool channels; the game sets a channel's rate and volume right before each
 * play. The code never starts music, so the music calls have nothing to act on.
 */
class gxtkAudio{
	SoundPool _pool=new SoundPool.Builder().setMaxStreams(32).build();
	int[] _streams=new int[32];
	float[] _volumes=new float[32];
	float[] _rates=new float[32];

	/**
	 * Null when the asset cannot be opened.
	 */
	gxtkSample LoadSample(String path){
		if(!path.startsWith("monkey://data/")) return null;
		try{
			AssetFileDescriptor fd=BBAndroidGame.AndroidGame().GetActivity().getAssets().openFd("monkey/"+path.substring(14));
			int sound=_pool.load(fd,1);
			fd.close();
			return new gxtkSample(sound);
		}catch(IOException ex){
			return null;
		}
	}

	/**
	 * Replaces what the channel was playing; the game never loops a sample.
	 */
	void PlaySample(gxtkSample sample,int channel,int flags){
		// A stream id of 0 marks a channel that has not played yet. Stopping the old stream first
		// keeps at most one stream per channel.
		if(_streams[channel]!=0) _pool.stop(_streams[channel]);
		_streams[channel]=_pool.play(sample._sound,_volumes[channel],_volumes[channel],0,0,_rates[channel]);
	}

	void SetVolume(int channel,float volume){
		_volumes[channel]=volume;
	}

	void SetRate(int channel,float rate){
		_rates[channel]=rate;
	}

	void StopMusic(){
	}

	void PauseMusic(){
	}

	void ResumeMusic(){
	}

	/**
	 * 0: stopped.
	 */
	int MusicState(){
		return 0;
	}

	void SetMusicVolume(float volume){
	}
}
