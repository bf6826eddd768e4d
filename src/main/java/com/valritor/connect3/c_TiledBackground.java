/*
 * Draws one image repeated as a grid of tiles that covers the scene viewport, with optional
 * parallax. p_arrangeSprites works out where the top-left tile sits from the viewport position,
 * the node position and the parallax factors. It keeps the last viewport coordinates so it only
 * recomputes after the viewport moves, and it runs from p_setImage2, p_setScene and every
 * p_update. p_draw translates to that origin and draws tiles column by column until the right and
 * bottom viewport edges are passed.
 */
package com.valritor.connect3;

class c_TiledBackground extends c_Node2d{
	float m__tileScale;
	c_Image m__image;
	float m__tileWidth;
	float m__tileHeight;
	boolean m__isInitialized;
	float m__prevViewportX;
	float m__prevViewportY;
	float m_parallaxFactorX;
	float m__leftTilePos;
	float m_parallaxFactorY;
	float m__topTilePos;
	boolean m__hasCustomColor;
	int[] m__color;
	boolean m_isTiledY;
	boolean m_isTiledX;
	c_TiledBackground(){
		m__tileScale=.0f;
		m__image=null;
		m__tileWidth=.0f;
		m__tileHeight=.0f;
		m__isInitialized=false;
		m__prevViewportX=.0f;
		m__prevViewportY=.0f;
		m_parallaxFactorX=1.0f;
		m__leftTilePos=.0f;
		m_parallaxFactorY=1.0f;
		m__topTilePos=.0f;
		m__hasCustomColor=false;
		m__color=new int[3];
		m_isTiledY=true;
		m_isTiledX=true;
	}
	public final void p_arrangeSprites(){
		final c_Node2d t_vp=p_scene().m_viewport;
		// Recomputes only on the first call or when the viewport has moved since the cached
		// position.
		if(!m__isInitialized || t_vp.p_x()!=m__prevViewportX || t_vp.p_y()!=m__prevViewportY){
			float t_vpX=((t_vp.p_x()-p_x())*m_parallaxFactorX);
			// Snaps the origin to a tile boundary at or left of the viewport edge. For example,
			// viewport x 130, node x 0, factor 1 and tile width 50 give t_vpX 130 and a remainder
			// of 30, so the left tile sits at 100. With factor 0.5, t_vpX is 65, the remainder is
			// 15 and the left tile sits at 115.
			m__leftTilePos=t_vp.p_x()-(t_vpX-(float)Math.floor(t_vpX/m__tileWidth)*m__tileWidth);
			float t_vpY=((t_vp.p_y()-p_y())*m_parallaxFactorY);
			m__topTilePos=t_vp.p_y()-(t_vpY-(float)Math.floor(t_vpY/m__tileHeight)*m__tileHeight);
			m__isInitialized=true;
			m__prevViewportX=t_vp.p_x();
			m__prevViewportY=t_vp.p_y();
		}
	}
	public final void p_setImage2(c_Image t_image){
		m__image=t_image;
		// Tile size is the scaled image size, so m__tileScale must already be set; the
		// two-argument constructor assigns it before calling here.
		m__tileWidth=t_image.p_Width()*m__tileScale;
		m__tileHeight=t_image.p_Height()*m__tileScale;
		// Arranging reads the scene's viewport, so it is skipped until the node belongs to a
		// scene.
		if(p_scene()!=null){
			p_arrangeSprites();
		}
	}
	public final c_TiledBackground m_TiledBackground_new(c_Image t_image,float t_scale){
		super.m_Node2d_new();
		p_setAnchorPoint(0.0f,0.0f);
		m__tileScale=t_scale;
		p_setImage2(t_image);
		return this;
	}
	public final c_TiledBackground m_TiledBackground_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final void p_setColor(int t_r,int t_g,int t_b){
		m__hasCustomColor=true;
		m__color[0]=t_r;
		m__color[1]=t_g;
		m__color[2]=t_b;
		if(p_visible()){
			bb_director.g_invalidated=true;
		}
	}
	public final void p_setColor2(int[] t_color){
		p_setColor(t_color[0],t_color[1],t_color[2]);
	}
	public final void p_setScene(c_Scene t_newScene){
		super.p_setScene(t_newScene);
		p_arrangeSprites();
	}
	public final void p_update(int t_dt){
		super.p_update(t_dt);
		p_arrangeSprites();
	}
	public final void p_draw(){
		if(!p_visible()){
			return;
		}
		final c_Node2d t_vp=p_scene().m_viewport;
		bb_graphics.g_PushMatrix();
		final float t_oldAlpha=bb_graphics.g_GetAlpha();
		bb_graphics.g_SetAlpha(p_alpha());
		if(m__hasCustomColor){
			bb_graphics.g_SetColor((float)(m__color[0]),(float)(m__color[1]),(float)(m__color[2]));
		}
		bb_graphics.g_Translate(m__leftTilePos,m__topTilePos);
		m__image.p_SetHandle(0.0f,0.0f);
		int t_col=0;
		for(;;){
			float t_spriteX=(float)(t_col)*m__tileWidth;
			int t_row=0;
			float t_spriteY;
			// The do-while always draws at least one row, so with m_isTiledY false exactly one row
			// is drawn. The bottom test adds m__topTilePos because the tiles are drawn in
			// translated coordinates.
			do{
				t_spriteY=(float)(t_row)*m__tileHeight;
				bb_graphics.g_DrawImage2(m__image,t_spriteX,t_spriteY,0.0f,m__tileScale,m__tileScale,0);
				t_row++;
			}while(m_isTiledY && !(m__topTilePos+t_spriteY+m__tileHeight>=t_vp.p_bottom()));
			t_col++;
			// Columns stop once a tile reaches the viewport's right edge, or after the first
			// column when m_isTiledX is false.
			if(m_isTiledX && !(m__leftTilePos+t_spriteX+m__tileWidth>=t_vp.p_right())){
			}else{
				break;
			}
		}
		// Resets the tint to white so later draws are not coloured by this node.
		if(m__hasCustomColor){
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		bb_graphics.g_SetAlpha(t_oldAlpha);
		bb_graphics.g_PopMatrix();
	}
}
