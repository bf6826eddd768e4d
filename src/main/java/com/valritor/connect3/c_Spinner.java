/*
 * A square sprite built from the spinner image that keeps turning through a rotate action at the
 * given velocity; the second constructor makes a sprite with no image.
 */
package com.valritor.connect3;

//============================================================
class c_Spinner extends c_Sprite
{
//************************
// Public methods
//************************
	//constructor
	public final c_Spinner m_Spinner_new(float size,float velocity) {
		super.m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_spinner_128.png","",1,c_Image.m_DefaultFlags));
		this.p_setSize(size,size,true,true);
		this.p_addAction(new c_RotateAction().m_RotateAction_new(velocity));
		return this;
	}
	//constructor
	public final c_Spinner m_Spinner_new2() {
		super.m_Sprite_new3();
		return this;
	}
}
