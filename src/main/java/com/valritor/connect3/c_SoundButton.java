/*
 * Sprite that shows the sound-on or sound-off image to match the sound manager's setting. A touch
 * on it toggles that setting, plays a click and swaps the image at the same height.
 */
package com.valritor.connect3;

//============================================================
class c_SoundButton extends c_Sprite implements c_IUserInputReceiver{
//************************
// Public methods
//************************
	//update colors
	public final void p_updateColors()
	{
		this.p_setColor2(c_ImageManager.m_COLOR_D_YELLOW);
	}
	//change image
	public final void p_changeImage()
	{
		if(bb_director.g_soundManager.p_soundEnabled2())
		{
			this.p_setImage(bb_director.g_imagePool.p_getCached("images/sound_on.png","",1,c_Image.m_DefaultFlags),true,true);
		}
		else
		{
			this.p_setImage(bb_director.g_imagePool.p_getCached("images/sound_off.png","",1,c_Image.m_DefaultFlags),true,true);
		}
	}
	//constructor
	public final c_SoundButton m_SoundButton_new() {
		super.m_Sprite_new3();
		this.p_updateColors();
		this.p_changeImage();
		return this;
	}
	//set sound image, keeping the previous height
	public final void p_setSoundImage()
	{
		// The height is taken before the swap so the new image can be scaled back to it; an old
		// height of 50 and a 64-high image give a factor of 50/64.
		float h=this.p_height();
		this.p_changeImage();
		this.p_resizeBy2(h/this.p_height(),true,true);
	}
//************************
// Public methods - IUserInputReceiver
//************************
	//receive input
	@Override
	public final boolean p_receiveInput() 
	{
		if(this.p_visible() && bb_input.g_TouchHit(0)!=0 && this.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0)))
		{
			// The click plays before the toggle, so it is heard only when switching sound off,
			// because p_playSound does nothing while sound is disabled.
			bb_director.g_soundManager.p_playSound(0,-1,1);
			bb_director.g_soundManager.p_soundEnabled(!bb_director.g_soundManager.p_soundEnabled2());
			this.p_setSoundImage();
			return true;
		}
		return false;
	}
}
