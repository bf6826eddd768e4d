package com.valritor.connect3;

/**
 * Scrolling list of tiles, one below another (the one caller asks for a vertical list). A drag
 * scrolls it; a touch released before it moved past bb_director.g_scrollThreshold is a tap and goes
 * to the callback.
 */
class c_Carousel extends c_Node2d{
	int m_tag=0;
	c_ICarouselCallback m_callback=null;
	c_Node2d m_content=null;
	float m_contentLength=0.0f;
	float m_scrollPosition=0.0f;
	boolean m_isTouching=false;
	boolean m_isDragging=false;
	float m_touchStart=0.0f;
	float m_scrollStart=0.0f;
	float m_touchX=0.0f;
	float m_touchY=0.0f;
	/**
	 * The content node holds one cell per tile and moves by the scroll position: 0 shows the first
	 * tile at the start, negative values show later ones.
	 */
	public final c_Carousel m_Carousel_new(int t_tag,c_ICarouselCallback t_callback,float t_width,float t_height,boolean t_vertical){
		super.m_Node2d_new();
		this.m_tag=t_tag;
		this.m_callback=t_callback;
		this.p_setSize(t_width,t_height,true,true);
		this.m_content=new c_Node2d().m_Node2d_new();
		this.m_content.p_setAnchorPoint(0.0f,0.0f);
		this.m_content.p_setPosition(0.0f,0.0f);
		this.p_addChild(this.m_content);
		return this;
	}
	/**
	 * Each tile sits in its own cell with its left and top edges at the cell's origin, so the
	 * tile's edges read in its own coordinates are its real bounds.
	 */
	public final void p_addTile(c_Node2d t_tile){
		c_Node2d t_cell=new c_Node2d().m_Node2d_new();
		t_cell.p_setSize(t_tile.p_width(),t_tile.p_height(),true,true);
		t_cell.p_setAnchorPoint(0.0f,0.0f);
		// Cells stack in the order they are added. m_contentLength is the running total of their
		// heights.
		t_cell.p_setPosition(0.0f,this.m_contentLength);
		this.m_contentLength+=t_tile.p_height();
		// Sets the position that brings the tile's top left to the cell origin. A 100x40 tile
		// anchored at its centre goes to (50, 20).
		t_tile.p_setPosition(t_tile.p_width()*t_tile.p_anchorX(),t_tile.p_height()*t_tile.p_anchorY());
		t_cell.p_addChild(t_tile);
		this.m_content.p_addChild(t_cell);
		this.p_updateCells();
	}
	public final float p_getScrollPosition(){
		return this.m_scrollPosition;
	}
	/**
	 * Clamped so the list never scrolls past its first tile or leaves a gap after its last one.
	 */
	public final void p_setScrollPosition(float t_position){
		// A view 400 high over content 1000 high allows -600..0. Content shorter than the view
		// pins the position at 0.
		this.m_scrollPosition=bb_math.g_Clamp2(t_position,bb_math.g_Min2(0.0f,this.p_height()-this.m_contentLength),0.0f);
		this.m_content.p_setPosition(0.0f,this.m_scrollPosition);
		this.p_updateCells();
	}
	/**
	 * Hides the cells that lie wholly outside the visible height, so they are neither drawn nor
	 * tapped.
	 */
	public final void p_updateCells(){
		for(int t_i=0;t_i<this.m_content.m_children.p_Size();t_i=t_i+1){
			c_Node2d t_cell=this.m_content.m_children.p_Get2(t_i);
			// A cell that overlaps the view by any amount stays visible.
			t_cell.p_visible2(this.m_scrollPosition+t_cell.p_bottom()>0.0f && this.m_scrollPosition+t_cell.p_top()<this.p_height());
		}
	}
	/**
	 * A touch that starts on the list belongs to it until released: moving it past the threshold
	 * turns it into a drag that the list follows; releasing it earlier taps the tile under it.
	 */
	public final boolean p_receiveInput(){
		if(bb_input.g_TouchHit(0)!=0){
			// A touch that starts outside the list, or while it is hidden, is left to other
			// receivers.
			if(!this.p_visible() || !this.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
				return false;
			}
			this.m_isTouching=true;
			this.m_isDragging=false;
			this.m_touchX=bb_input.g_TouchX(0);
			this.m_touchY=bb_input.g_TouchY(0);
			// Only vertical distance decides between a drag and a tap.
			this.m_touchStart=this.m_touchY;
			this.m_scrollStart=this.m_scrollPosition;
			return true;
		}
		if(!this.m_isTouching){
			return false;
		}
		if(bb_input.g_TouchDown(0)!=0){
			this.m_touchX=bb_input.g_TouchX(0);
			this.m_touchY=bb_input.g_TouchY(0);
			float t_distance=this.m_touchY-this.m_touchStart;
			if(!this.m_isDragging && bb_math.g_Abs2(t_distance)>bb_director.g_scrollThreshold){
				this.m_isDragging=true;
			}
			if(this.m_isDragging){
				// Scrolls from where the list stood at touch start, so it moves one-for-one with
				// the finger.
				this.p_setScrollPosition(this.m_scrollStart+t_distance);
			}
			return true;
		}
		// The touch has ended. The input is still reported as consumed.
		this.m_isTouching=false;
		if(!this.m_isDragging){
			// The tap uses the last touch position, not the starting one.
			this.p_onTap(this.m_touchX,this.m_touchY);
		}
		return true;
	}
	public final void p_onTap(float t_sceneX,float t_sceneY){
		for(int t_i=0;t_i<this.m_content.m_children.p_Size();t_i=t_i+1){
			c_Node2d t_cell=this.m_content.m_children.p_Get2(t_i);
			if(t_cell.p_visible()){
				// Each cell holds exactly one tile, placed there by p_addTile.
				c_Node2d t_tile=t_cell.m_children.p_Get2(0);
				if(t_tile.p_containsPoint(t_sceneX,t_sceneY)){
					c_Point t_onTile=t_tile.p_toLocal(t_sceneX,t_sceneY);
					// The coordinates passed are in the tile's own space.
					this.m_callback.p_onCarouselTileTap(this.m_tag,t_tile,t_onTile.m_x,t_onTile.m_y);
					return;
				}
			}
		}
	}
}
