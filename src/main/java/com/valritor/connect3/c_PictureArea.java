/*
 * Shows a clue photo in a framed area of the puzzle scene and toggles it between sitting in place
 * and zoomed to the device center. A touch on the photo, or a back input while zoomed, calls
 * p_changeState, which starts move and scale actions (plus rotation for wide photos). Only the
 * move action reports back through p_onActionComplete, which finishes each transition. While the
 * photo is zoomed or moving, it is detached from this node and shown through the scene's
 * zoomed-clue display.
 */
package com.valritor.connect3;

class c_PictureArea extends c_Node2d implements c_IActionCallback,c_IUserInputReceiver
{
	c_PuzzleScene m_puzzleScene;
	c_Sprite m_frame;
	boolean m_needsRotation;
	c_Sprite m_photo;
	// 0 = in place, 1 = zoomed, 2 = zooming in, 3 = zooming out
	int m_state;
	float m_origHeight;
	float m_startX;
	float m_startY;
	public c_PictureArea()
	{
		super();
		m_puzzleScene=null;
		m_frame=null;
		m_needsRotation=false;
		m_photo=null;
		m_state=0;
		m_origHeight=.0f;
		m_startX=.0f;
		m_startY=.0f;
	}
	public final c_PictureArea m_PictureArea_new(float t_width,float t_height,c_PuzzleScene t_puzzleScene){
		super.m_Node2d_new();
		this.m_puzzleScene=t_puzzleScene;
		this.p_setSize(t_width,t_height,true,true);
		this.m_frame=(new c_Sprite()).m_Sprite_new(bb_director.g_imagePool.p_getCached("nuts_square_white_16.png","",1,c_Image.m_DefaultFlags));
		this.m_frame.p_setPosition(t_width*0.5f,t_height*0.5f);
		this.p_addChild2(this.m_frame,-1);
		if(c_ImageManager.m_isNightMode){
			this.m_frame.p_setColor2(c_UIGraphics.m_COLOR_GREY_96);
		}
		return this;
	}
	public final c_PictureArea m_PictureArea_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final void p_setPhoto(String t_photoPath){
		c_Image t_img=bb_graphics.g_LoadImage(t_photoPath,1,c_Image.m_DefaultFlags);
		// A height/width ratio below 0.8 marks the photo as wide, and wide photos are rotated when
		// zoomed. Example: 1000x600 gives 0.6, so it rotates; 800x700 gives 0.875, so it does not.
		this.m_needsRotation=(float)(t_img.p_Height())/(float)(t_img.p_Width())<0.8f;
		if(this.m_photo==null){
			this.m_photo=(new c_Sprite()).m_Sprite_new(t_img);
			this.m_photo.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
			this.p_addChild(this.m_photo);
		}else{
			this.m_photo.p_setImage(t_img,true,true);
		}
		// Scaling by the smaller of the two ratios fits the photo inside the area and keeps its
		// aspect ratio. Example: a 400x300 area and an 800x400 photo give min(0.75, 0.5) = 0.5, so
		// the photo becomes 400x200.
		this.m_photo.p_resizeBy2(bb_math.g_Min2(this.p_height()/this.m_photo.p_height(),this.p_width()/this.m_photo.p_width()),true,true);
		// The border is 0.8% of device height with a minimum of 1. A 1920-high device gives 15.36,
		// added on each side of the photo.
		float t_thickness=bb_math.g_Max2(1.0f,(float)(bb_app.g_DeviceHeight())*0.008f);
		this.m_frame.p_setSize(this.m_photo.p_width()+t_thickness*2.0f,this.m_photo.p_height()+t_thickness*2.0f,true,true);
	}
	public final void p_changeState(){
		int t_stateBefore=this.m_state;
		if(t_stateBefore==0){
			this.m_state=2;
			// The original height and scene position are saved so the zoom-out can return to them.
			// The scene position is computed before the photo is detached, because afterwards its
			// coordinates are set in scene space.
			this.m_origHeight=this.m_photo.p_height();
			c_Point t_scenePos=this.p_toScene(this.m_photo.p_x(),this.m_photo.p_y());
			this.m_startX=t_scenePos.m_x;
			this.m_startY=t_scenePos.m_y;
			this.p_removeChild(this.m_photo);
			this.m_puzzleScene.p_showZoomedClue(this.m_photo,true);
			this.m_photo.p_setPosition(t_scenePos.m_x,t_scenePos.m_y);
			this.m_photo.p_addAction((new c_MoveToWithTweenAction()).m_MoveToWithTweenAction_new((float)(bb_app.g_DeviceWidth())*0.5f,(float)(bb_app.g_DeviceHeight())*0.5f,500,this,23));
			if(this.m_needsRotation){
				this.m_photo.p_addAction((new c_RotateToAction()).m_RotateToAction_new(-90.0f,360.0f,null,0));
				// A rotated photo has its width laid along the device height and its height along
				// the device width, each limited to 95%.
				this.m_photo.p_addAction((new c_ScaleAction()).m_ScaleAction_new(bb_math.g_Min2((float)(bb_app.g_DeviceHeight())*0.95f/this.m_photo.p_width(),(float)(bb_app.g_DeviceWidth())*0.95f/this.m_photo.p_height()),500,null,23));
			}else{
				this.m_photo.p_addAction((new c_ScaleAction()).m_ScaleAction_new(bb_math.g_Min2((float)(bb_app.g_DeviceWidth())*0.95f/this.m_photo.p_width(),(float)(bb_app.g_DeviceHeight())*0.95f/this.m_photo.p_height()),500,null,23));
			}
		}else if(t_stateBefore==1){
			this.m_state=3;
			this.m_photo.p_addAction((new c_MoveToWithTweenAction()).m_MoveToWithTweenAction_new(this.m_startX,this.m_startY,500,this,22));
			if(this.m_needsRotation){
				this.m_photo.p_addAction((new c_RotateToAction()).m_RotateToAction_new(0.0f,180.0f,null,22));
			}
			// The scale factor returns the photo to its saved height. Example: saved 200 and
			// zoomed 900 give about 0.222.
			this.m_photo.p_addAction((new c_ScaleAction()).m_ScaleAction_new(this.m_origHeight/this.m_photo.p_height(),500,null,22));
		}
	}
	public final boolean p_receiveInput(){
		// While the photo is animating, input is swallowed
		boolean result=true;
		if(this.m_state<=1){
			// A back input only closes the zoomed state. A touch on the photo toggles in both
			// state 0 and state 1.
			if(this.m_state==1 && (bb_input.g_KeyHit(27)!=0 || bb_input.g_JoyHit(6,0)!=0 || bb_director.g_activity.p_isBackPressed(false))){
				this.p_changeState();
			}else if(bb_input.g_TouchHit(0)!=0 && this.m_photo.p_containsPoint(bb_input.g_TouchX(0),bb_input.g_TouchY(0))){
				this.p_changeState();
			}else{
				// Returning false lets other receivers handle touches that miss the photo.
				result=false;
			}
		}
		return result;
	}
	public final void p_onActionComplete(c_Action t_action,c_Node2d t_node2d){
		int t_stateBefore=this.m_state;
		if(t_stateBefore==2){
			this.m_state=1;
		}else if(t_stateBefore==3){
			this.m_state=0;
			this.m_puzzleScene.p_showZoomedClue(this.m_photo,false);
			this.p_addChild(this.m_photo);
			this.m_photo.p_setPosition(this.p_width()*0.5f,this.p_height()*0.5f);
			// After reattaching, the photo is re-fitted to the area in local coordinates.
			this.m_photo.p_resizeBy2(bb_math.g_Min2(this.p_height()/this.m_photo.p_height(),this.p_width()/this.m_photo.p_width()),true,true);
		}
	}
}
