package com.valritor.connect3;

//============================================================
class c_Sprite extends c_Node2d {
//************************
// Internal fields
//************************
	c_Image m__image = null;
	float m__imgScaleX = 1f;
	float m__imgScaleY = 1f;
	int m__firstFrame = 0;
	float m__frameDelay = 0f;
	boolean m__isLooping = true;
	boolean m__mustRestoreOriginal = false;
	boolean m__hasCustomColor = false;
	int[] m__color = new int[3];
//************************
// Fields
//************************
	boolean m_mirrorY = false;
	boolean m_mirrorX = false;
//************************
// Internal fields
//************************
	int m__frameIndex = 0;
@Override
	//set size
	public final void p_setSize(float width,float height,boolean scaleChildren,boolean repositionChildren)
	{
		super.p_setSize(width,height,scaleChildren,repositionChildren);
		if(m__image != null)
		{
			// Draw scale is node size over the image's own size: a 64-wide image set to 128 wide
			// gives 2.
			m__imgScaleX = (width / m__image.p_Width());
			m__imgScaleY = (height / m__image.p_Height());
		}
	}
	//set image - custom
	public final void p_setImage(c_Image img,boolean scaleChildren,boolean repositionChildren)
	{
		m__image = img;
		// Resets the node to the image's own size, which brings the draw scale back to 1.
		this.p_setSize((float)img.p_Width(),(float)img.p_Height(),scaleChildren,repositionChildren);
	}
	//constructor - image
	public final c_Sprite m_Sprite_new(c_Image img) {
		super.m_Node2d_new();
		this.p_setImage(img,true,true);
		return this;
	}
	//set FPS
	public final void p_setFPS(float fps) 
	{
		// Milliseconds per frame: 20 fps gives 50.
		m__frameDelay = (1000f / fps);
	}
	//constructor - animation
	public final c_Sprite m_Sprite_new2(c_Image img,float fps,int firstFrame,boolean loop,boolean mustRestoreOriginal) {
		super.m_Node2d_new();
		this.p_setImage(img,true,true);
		m__firstFrame = firstFrame;
		this.p_setFPS(fps);
		m__isLooping = loop;
		m__mustRestoreOriginal = mustRestoreOriginal;
		return this;
	}
	//constructor
	public final c_Sprite m_Sprite_new3() {
		super.m_Node2d_new();
		return this;
	}
	//set color
	public final void p_setColor(int r,int g,int b) 
	{
		// Sets the flag, so p_clearColor must clear it after this call, not before.
		m__hasCustomColor = true;
		m__color[0] = r;
		m__color[1] = g;
		m__color[2] = b;
		//invalidate
		if(this.p_visible())
		{
			// Only visible sprites mark the screen for redraw.
			bb_director.g_invalidated = true;
		}
	}
	//set color
	public final void p_setColor2(int[] color) 
	{
		this.p_setColor(color[0],color[1],color[2]);
	}
	//clear color
	public final void p_clearColor() 
	{
		this.p_setColor(255,255,255);
		// Must follow p_setColor, which sets the flag back to true.
		m__hasCustomColor = false;
		//invalidate
		if(this.p_visible())
		{
			bb_director.g_invalidated = true;
		}
	}
@Override
	//draw
	public final void p_draw() 
	{
		if(this.p_visible())
		{
			//push matrix (in)
			bb_graphics.g_PushMatrix();
			//store global alpha
			float oldAlpha = bb_graphics.g_GetAlpha();
			// Children draw with this alpha. The previous alpha is put back after them.
			bb_graphics.g_SetAlpha(this.p_alpha());
			//translate
			bb_graphics.g_Translate(this.p_x(),this.p_y());
			//rotate
			bb_graphics.g_Rotate(this.p_angle());
			//mirror?
			if(m_mirrorX || m_mirrorY)
			{
				bb_graphics.g_PushMatrix();
				//get anchors offset
				// Offset from the anchor to the sprite centre, so mirroring flips about the
				// centre. Width 100 with anchor 0 gives 50.
				float anchorOffsetX = (this.p_width() * (0.5f - this.p_anchorX()));
				float anchorOffsetY = (this.p_height() * (0.5f - this.p_anchorY()));
				//translate
				bb_graphics.g_Translate(anchorOffsetX,anchorOffsetY);
				//apply transformations
				if(m_mirrorX)
				{
					//mirror x
					bb_graphics.g_Transform(1f,0f,0f,-1f,0f,0f);
				}
				if(m_mirrorY)
				{
					//mirror y
					bb_graphics.g_Transform(-1f,0,0,1,0,0);
				}
				//restore offset
				bb_graphics.g_Translate(-anchorOffsetX,-anchorOffsetY);
			}
			//set image anchor
			m__image.p_SetHandle(((float)(m__image.p_Width()) * this.p_anchorX()),((float)(m__image.p_Height()) * this.p_anchorY()));
			//set color?
			if(m__hasCustomColor)
			{
				bb_graphics.g_SetColor((float)m__color[0],(float)m__color[1],(float)m__color[2]);
			}
			//draw image
			bb_graphics.g_DrawImage2(m__image,0f,0f,0f,m__imgScaleX,m__imgScaleY,m__frameIndex);
			//restore color?
			if(m__hasCustomColor)
			{
				// Resets to white, not to the previous colour, so children and later draws are not
				// tinted.
				bb_graphics.g_SetColor(255f,255f,255f);
			}
			//pop matrix
			if(m_mirrorX || m_mirrorY)
			{
				// Matches the extra push made only when mirroring.
				bb_graphics.g_PopMatrix();
			}
			//restore offset
			bb_graphics.g_Translate((-this.p_width() * this.p_anchorX()),(-this.p_height() * this.p_anchorY()));
			//draw children
			for(int index = 0; index < m_children.p_Size(); index++)
			{
				c_Node2d child = m_children.p_Get2(index);
				child.p_draw();
			}
			//restore global alpha
			bb_graphics.g_SetAlpha(oldAlpha);
			//pop matrix (out)
			bb_graphics.g_PopMatrix();
		}
	}
}
