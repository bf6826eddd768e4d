/*
 * Fills a rounded rectangle with two overlapping white squares that form a cross, plus white
 * circles at the corners, all tinted one colour. With t_straightBottom only two corners are
 * rounded, and the lower bar reaches the bottom edge.
 */
package com.valritor.connect3;

class c_RoundedRectangle extends c_Node2d{
	
	c_Sprite[] m_bg=new c_Sprite[2];
	c_Sprite[] m_circles=new c_Sprite[0];
	public void p_setColor2(int[] t_color){
		// Anything other than an RGB triple is ignored and the current tints stay.
		if(bb_std_lang.length(t_color)==3){
			for(int t_i=0;t_i<bb_std_lang.length(this.m_bg);t_i=t_i+1){
				this.m_bg[t_i].p_setColor2(t_color);
			}
			for(int t_i2=0;t_i2<bb_std_lang.length(this.m_circles);t_i2=t_i2+1){
				this.m_circles[t_i2].p_setColor2(t_color);
			}
		}
	}
	public c_RoundedRectangle m_RoundedRectangle_new(float t_width,float t_height,float t_radius,
		int[] t_color,boolean t_straightBottom){
		super.m_Node2d_new();
		this.p_setSize(t_width,t_height,true,true);
		//background:
		this.m_bg[0]=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags)));
		// A full-height bar, narrowed by one radius on each side, that fills the space between the
		// left and right corner circles.
		this.m_bg[0].p_setSize(t_width-t_radius*2.0f,t_height,true,true);
		this.m_bg[0].p_setPosition(t_width*.5f,t_height*.5f);
		this.p_addChild(this.m_bg[0]);
		this.m_bg[1]=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags)));
		if(t_straightBottom){
			// Anchored at its bottom edge and placed at the rectangle's bottom, so it runs from
			// one radius below the top down to the bottom edge.
			this.m_bg[1].p_setSize(t_width,t_height-t_radius,true,true);
			this.m_bg[1].p_setAnchorPoint(.5f,1.0f);
			this.m_bg[1].p_setPosition(t_width*.5f,t_height);
		}else{
			this.m_bg[1].p_setSize(t_width,t_height-t_radius*2.0f,true,true);
			this.m_bg[1].p_setPosition(t_width*.5f,t_height*.5f);
		}
		this.p_addChild(this.m_bg[1]);
		//circles:
		if(t_straightBottom){
			this.m_circles=new c_Sprite[2];
		}else{
			this.m_circles=new c_Sprite[4];
		}
		// Corner centres are listed in a fixed order. With two circles the loop takes only the
		// first two entries, both at y=radius, the corners away from the straight bottom.
		float[] t_circleX=new float[]{t_radius,t_width-t_radius,t_width-t_radius,t_radius};
		float[] t_circleY=new float[]{t_radius,t_radius,t_height-t_radius,t_height-t_radius};
		for(int t_i=0;t_i<bb_std_lang.length(this.m_circles);t_i=t_i+1){
			this.m_circles[t_i]=(new c_Sprite().m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_circle_white_256.png","",1,c_Image.m_DefaultFlags)));
			// Each circle's diameter is twice the radius, so its edge meets both sides that form
			// the corner.
			this.m_circles[t_i].p_setSize(2.0f*t_radius,2.0f*t_radius,true,true);
			this.m_circles[t_i].p_setPosition(t_circleX[t_i],t_circleY[t_i]);
			this.p_addChild(this.m_circles[t_i]);
		}
		// Tinting comes last because p_setColor2 walks both sprite arrays, which must be filled by
		// then.
		this.p_setColor2(t_color);
		return this;
	}
	public c_RoundedRectangle m_RoundedRectangle_new2(){
		super.m_Node2d_new();
		return this;
	}
}
