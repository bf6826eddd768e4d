/*
 * Scene-graph node that carries position, size, anchor, angle and alpha, owns an ordered list of
 * children and runs per-frame actions. p_update steps its actions, sweeps out finished ones,
 * activates queued ones, then recurses into children; p_draw pushes its transform and draws
 * children in list order. While m__isUpdating is set, action changes are deferred through
 * m__newActions and the m_isDead flag so the list being looped over is not resized. Changes to a
 * visible node set bb_director.g_invalidated.
 */
package com.valritor.connect3;

class c_Node2d{
    /**
     * True only inside the action step loop of p_update; p_addAction, p_removeAction and
     * p_removeAllActions check it to defer list changes.
     */
    boolean m__isUpdating;
    /**
     * Running actions; an entry with m_isDead set stays here until the sweep in p_update removes
     * it.
     */
    c_ArrayList3 m__actions;
    /**
     * Actions added during the step loop, moved into m__actions and activated after the sweep.
     */
    c_ArrayList3 m__newActions;
    /**
     * Kept ordered by the comparator set in the constructor; p_sortChildren assumes every other
     * child is already in place.
     */
    c_ArrayList4 m_children;
    public void p_update(int t_dt){
        m__isUpdating=true;
        // Each live action gets p_doStep before p_isDone, so the step that reaches the end is
        // applied and then finished in the same update.
        for(int t_i=0;t_i<m__actions.p_Size();t_i=t_i+1){
            c_Action t_action=m__actions.p_Get2(t_i);
            if(!t_action.m_isDead){
                t_action.p_doStep(this,t_dt);
                if(t_action.p_isDone(this,t_dt)){
                    t_action.m_isDead=true;
                }
            }
        }
        m__isUpdating=false;
        // Removes dead actions; t_index steps back after each removal so the element shifted into
        // that slot is not skipped.
        for(int t_index=0;t_index<m__actions.p_Size();t_index=t_index+1){
            c_Action t_action2=m__actions.p_Get2(t_index);
            if(t_action2.m_isDead){
                m__actions.p_Remove2(t_action2);
                t_index-=1;
            }
        }
        // Activation comes after the sweep, so an action chained by one that just finished, or a
        // dead one re-added, is back in m__actions with m_isDead cleared before p_onActivated
        // runs.
        for(int t_i2=0;t_i2<m__newActions.p_Size();t_i2=t_i2+1){
            c_Action t_action3=m__newActions.p_Get2(t_i2);
            t_action3.m_isDead=false;
            m__actions.p_Add4(t_action3);
            t_action3.p_onActivated(this);
        }
        m__newActions.p_Clear();
        for(int t_index2=0;t_index2<m_children.p_Size();t_index2=t_index2+1){
            c_Node2d t_child=m_children.p_Get2(t_index2);
            t_child.p_update(t_dt);
        }
    }
    float m__alpha=1.0f;
    public final float p_alpha(){
        return m__alpha;
    }
    float m__x;
    public final float p_x(){
        return m__x;
    }
    public final void p_x2(float t_value){
        m__x=t_value;
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    float m__y;
    public final float p_y(){
        return m__y;
    }
    public final void p_y2(float t_value){
        m__y=t_value;
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    float m__angle;
    public final float p_angle(){
        return m__angle;
    }
    float m__width;
    public final float p_width(){
        return m__width;
    }
    float m__anchorX=0.5f;
    public final float p_anchorX(){
        return m__anchorX;
    }
    float m__height;
    public final float p_height(){
        return m__height;
    }
    float m__anchorY=0.5f;
    public final float p_anchorY(){
        return m__anchorY;
    }
    c_Scene m__scene;
    boolean m__visible=true;
    /**
     * Hidden nodes return before touching the graphics state, so their whole subtree is skipped.
     */
    public void p_draw(){
        if(!m__visible){
            return;
        }
        bb_graphics.g_PushMatrix();
        // The alpha is set, not multiplied with the parent's, and the old value is restored
        // afterwards so siblings drawn next see the parent's alpha.
        float t_oldAlpha=bb_graphics.g_GetAlpha();
        bb_graphics.g_SetAlpha(p_alpha());
        bb_graphics.g_Translate(p_x(),p_y());
        bb_graphics.g_Rotate(p_angle());
        // Shifts the origin to the node's top-left corner: width 40 with anchor 0.5 moves it 20
        // left, so children use coordinates measured from that corner.
        bb_graphics.g_Translate(-p_width()*p_anchorX(),-p_height()*p_anchorY());
        for(int t_index=0;t_index<m_children.p_Size();t_index=t_index+1){
            c_Node2d t_child=m_children.p_Get2(t_index);
            t_child.p_draw();
        }
        bb_graphics.g_SetAlpha(t_oldAlpha);
        bb_graphics.g_PopMatrix();
    }
    public final c_Node2d m_Node2d_new(){
        this.m_children=new c_ArrayList4().m_ArrayList_new();
        this.m_children.p_Comparator2(new c_NodeComparator().m_NodeComparator_new());
        this.m__actions=new c_ArrayList3().m_ArrayList_new();
        this.m__newActions=new c_ArrayList3().m_ArrayList_new();
        return this;
    }
    public void p_setPosition(float t_x,float t_y){
        this.m__x=t_x;
        this.m__y=t_y;
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    /**
     * Scale factors are new size over old; a zero old dimension gives factor 1 on that axis, so
     * nothing is scaled along it.
     */
    public void p_setSize(float t_width,float t_height,boolean t_scaleChildren,boolean t_repositionChildren){
        float t_scaleX=1.0f;
        float t_scaleY=1.0f;
        if(m__width>0.0f){
            t_scaleX=t_width/m__width;
        }
        if(m__height>0.0f){
            t_scaleY=t_height/m__height;
        }
        m__width=t_width;
        m__height=t_height;
        // Example: width 100 to 200 gives scaleX 2; with both flags a child at x 10 and width 30
        // moves to 20 and becomes 60 wide, recursively.
        if(t_scaleX!=1.0f || t_scaleY!=1.0f){
            for(int t_index=0;t_index<m_children.p_Size();t_index=t_index+1){
                c_Node2d t_child=m_children.p_Get2(t_index);
                if(t_repositionChildren){
                    t_child.p_setPosition(t_child.p_x()*t_scaleX,t_child.p_y()*t_scaleY);
                }
                if(t_scaleChildren){
                    t_child.p_setSize(t_child.p_width()*t_scaleX,t_child.p_height()*t_scaleY,true,t_repositionChildren);
                }
            }
        }
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    public final void p_setAnchorPoint(float t_x,float t_y){
        this.m__anchorX=t_x;
        this.m__anchorY=t_y;
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    public void p_setScene(c_Scene t_scene){
        this.m__scene=t_scene;
        c_IEnumerator t_=m_children.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_Node2d t_child=t_.p_NextObject();
            t_child.p_setScene(t_scene);
        }
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    c_Node2d m__parent;
    public void p_parent(c_Node2d t_node2d){
        this.m__parent=t_node2d;
    }
    public c_Node2d p_parent2(){
        return this.m__parent;
    }
    /**
     * When set, p_addChild and p_setZOrder leave the child order unchanged.
     */
    boolean m__skipSorting;
    /**
     * Repairs the order after one child changed: returns if it sits between its neighbours, else
     * removes it and reinserts it before the first child that compares greater, which places it
     * after any equal ones.
     */
    public final void p_sortChildren(c_Node2d t_outOfPlaceNode,int t_outOfPlaceIndex){
        boolean t_isInPlace=true;
        if(t_outOfPlaceIndex>0){
            c_Node2d t_prevNode=m_children.p_Get2(t_outOfPlaceIndex-1);
            if(m_children.p_Comparator().p_Compare3(t_prevNode,t_outOfPlaceNode)>0){
                t_isInPlace=false;
            }
        }
        if(t_isInPlace && t_outOfPlaceIndex<m_children.p_Size()-1){
            c_Node2d t_nextNode=m_children.p_Get2(t_outOfPlaceIndex+1);
            if(m_children.p_Comparator().p_Compare3(t_nextNode,t_outOfPlaceNode)<0){
                t_isInPlace=false;
            }
        }
        if(t_isInPlace){
            return;
        }
        m_children.p_RemoveAt(t_outOfPlaceIndex);
        int t_size=m_children.p_Size();
        int t_newIndex=t_size;
        for(int t_i=0;t_i<t_size;t_i=t_i+1){
            c_Node2d t_currentNode=m_children.p_Get2(t_i);
            if(m_children.p_Comparator().p_Compare3(t_currentNode,t_outOfPlaceNode)>0){
                t_newIndex=t_i;
                break;
            }
        }
        m_children.p_Insert3(t_newIndex,t_outOfPlaceNode);
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    public final void p_sortChildren2(c_Node2d t_outOfPlaceNode){
        int t_nodeIndex=m_children.p_IndexOf2(t_outOfPlaceNode);
        if(t_nodeIndex>=0){
            p_sortChildren(t_outOfPlaceNode,t_nodeIndex);
        }
    }
    /**
     * Null is ignored; the scene and parent are set before insertion, and the new child is sorted
     * from the last index.
     */
    public final void p_addChild(c_Node2d t_child){
        if(t_child!=null){
            t_child.p_setScene(this.m__scene);
            t_child.p_parent(this);
            this.m_children.p_Add5(t_child);
            if(!m__skipSorting){
                this.p_sortChildren(t_child,this.m_children.p_Size()-1);
            }
            if(m__visible){
                bb_director.g_invalidated=true;
            }
        }
    }
    int m__zOrder;
    /**
     * Re-sorts only when the value changes and the node already has a parent.
     */
    public final void p_setZOrder(int t_z){
        if(m__zOrder!=t_z){
            m__zOrder=t_z;
            if(this.p_parent2()!=null && !m__skipSorting){
                this.p_parent2().p_sortChildren2(this);
            }
            if(m__visible){
                bb_director.g_invalidated=true;
            }
        }
    }
    /**
     * The z order is set before the child has this parent, so p_setZOrder skips the sort and
     * p_addChild does it once.
     */
    public final void p_addChild2(c_Node2d t_child,int t_zOrder){
        if(t_child!=null){
            t_child.p_setZOrder(t_zOrder);
            p_addChild(t_child);
        }
    }
    public final c_Scene p_scene(){
        return m__scene;
    }
    public final boolean p_visible(){
        return this.m__visible;
    }
    /**
     * The flag is raised on any change, including hiding, since the other setters raise it only
     * while visible.
     */
    public final void p_visible2(boolean t_isVisible){
        if(this.m__visible!=t_isVisible){
            bb_director.g_invalidated=true;
        }
        this.m__visible=t_isVisible;
    }
    public final void p_resizeBy(float t_scaleX,float t_scaleY,boolean t_scaleChildren,boolean t_repositionChildren){
        this.p_setSize(this.m__width*t_scaleX,this.m__height*t_scaleY,t_scaleChildren,t_repositionChildren);
    }
    public final void p_resizeBy2(float t_scaleXY,boolean t_scaleChildren,boolean t_repositionChildren){
        this.p_resizeBy(t_scaleXY,t_scaleXY,t_scaleChildren,t_repositionChildren);
    }
    public final void p_setAlpha(float t_alpha,boolean t_recursively){
        this.m__alpha=t_alpha;
        if(t_recursively){
            c_IEnumerator t_=this.m_children.p_ObjectEnumerator();
            while(t_.p_HasNext()){
                c_Node2d t_child=t_.p_NextObject();
                t_child.p_setAlpha(t_alpha,true);
            }
        }
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    /**
     * Edges come from position and anchor: x 100, width 40 and anchor 0.5 give left 80, centre 100
     * and right 120.
     */
    public final float p_left(){
        return this.m__x-this.m__width*this.m__anchorX;
    }
    public final float p_centerX(){
        return this.p_left()+this.m__width*0.5f;
    }
    public final float p_top(){
        return this.m__y-this.m__height*this.m__anchorY;
    }
    public final float p_centerY(){
        return this.p_top()+this.m__height*0.5f;
    }
    public final float p_right(){
        return this.m__x+this.m__width*(1.0f-this.m__anchorX);
    }
    public final float p_bottom(){
        return this.m__y+this.m__height*(1.0f-this.m__anchorY);
    }
    /**
     * The parent link is cleared only if it points here, so a child already moved to another
     * parent keeps that link.
     */
    public final void p_removeChild(c_Node2d t_child){
        if(t_child!=null){
            if(t_child.p_parent2()==this){
                t_child.p_parent(null);
            }
            this.m_children.p_Remove3(t_child);
            if(m__visible){
                bb_director.g_invalidated=true;
            }
        }
    }
    /**
     * Duplicates are ignored. m_isDead is reset so a re-added finished action runs again. During
     * update the action is queued and activated after the step loop; a running one only once it
     * is marked dead, which takes it out of m__actions first.
     */
    public final void p_addAction(c_Action t_action){
        if(m__isUpdating){
            if(!m__newActions.p_Contains7(t_action) && (t_action.m_isDead || !m__actions.p_Contains7(t_action))){
                m__newActions.p_Add4(t_action);
            }
        }else{
            if(!m__actions.p_Contains7(t_action)){
                m__actions.p_Add4(t_action);
                t_action.m_isDead=false;
                t_action.p_onActivated(this);
            }
        }
    }
    public final boolean p_hasAction(c_Action t_action){
        return m__newActions.p_Contains7(t_action) || m__actions.p_Contains7(t_action);
    }
    /**
     * Scratch list filled by p_getAncestors and cleared by p_toLocal and p_toScene after each use.
     */
    c_ArrayList4 m__ancestors=new c_ArrayList4().m_ArrayList_new();
    /**
     * Appends rather than replaces, in order self, parent, grandparent up to the root; callers
     * must clear the list afterwards.
     */
    public final void p_getAncestors(boolean t_includeSelf){
        if(t_includeSelf){
            this.m__ancestors.p_Add5(this);
        }
        for(c_Node2d t_p=this.p_parent2();t_p!=null;t_p=t_p.p_parent2()){
            this.m__ancestors.p_Add5(t_p);
        }
    }
    public final float p_scaleX(){
        return 1.0f;
    }
    public final float p_scaleY(){
        return 1.0f;
    }
    /**
     * Shared scratch matrix and point; p_toLocal and p_toScene return m__point itself, so each
     * call overwrites the previous result.
     */
    c_Matrix m__matrix=new c_Matrix().m_Matrix_new();
    c_Point m__point=new c_Point().m_Point_new();
    /**
     * Undoes each node's draw transform from this node up to the root: the anchor offset, the
     * angle, the scale and the position, giving coordinates measured from this node's top-left
     * corner.
     */
    public final c_Point p_toLocal(float t_sceneX,float t_sceneY){
        this.p_getAncestors(true);
        this.m__matrix.p_setIdentity();
        for(int t_i=0;t_i<=this.m__ancestors.p_Size()-1;t_i=t_i+1){
            c_Node2d t_node=this.m__ancestors.p_Get2(t_i);
            m__matrix.p_translate(t_node.p_width()*t_node.p_anchorX(),t_node.p_height()*t_node.p_anchorY());
            m__matrix.p_rotate(-t_node.p_angle());
            m__matrix.p_scale(1.0f/t_node.p_scaleX(),1.0f/t_node.p_scaleY());
            m__matrix.p_translate(-t_node.p_x(),-t_node.p_y());
        }
        this.m__ancestors.p_Clear();
        this.m__point.m_x=this.m__matrix.p_transformX(t_sceneX,t_sceneY);
        this.m__point.m_y=this.m__matrix.p_transformY(t_sceneX,t_sceneY);
        return this.m__point;
    }
    /**
     * Tests the local point against 0 to width and 0 to height, edges included.
     */
    public final boolean p_containsPoint(float t_sceneX,float t_sceneY){
        m__point=this.p_toLocal(t_sceneX,t_sceneY);
        return this.m__point.m_x>=0.0f && this.m__point.m_x<=this.p_width() && this.m__point.m_y>=0.0f && this.m__point.m_y<=this.p_height();
    }
    public final boolean p_containsPoint2(float t_sceneX,float t_sceneY,float t_padX,float t_padY){
        m__point=this.p_toLocal(t_sceneX,t_sceneY);
        return this.m__point.m_x>=0.0f-t_padX && this.m__point.m_x<=this.p_width()+t_padX && this.m__point.m_y>=0.0f-t_padY && this.m__point.m_y<=this.p_height()+t_padY;
    }
    public final int p_zOrder(){
        return this.m__zOrder;
    }
    /**
     * During update the action is only marked dead, leaving m__actions intact for the loop; the
     * sweep removes it.
     */
    public final void p_removeAction(c_Action t_action){
        this.m__newActions.p_Remove2(t_action);
        if(m__isUpdating){
            t_action.m_isDead=true;
        }else{
            this.m__actions.p_Remove2(t_action);
        }
    }
    /**
     * Applies the draw transforms from the root down to this node, in the order p_draw uses,
     * mapping local coordinates to the scene.
     */
    public final c_Point p_toScene(float t_localX,float t_localY){
        this.p_getAncestors(true);
        this.m__matrix.p_setIdentity();
        for(int t_i=this.m__ancestors.p_Size()-1;t_i>=0;t_i=t_i+-1){
            c_Node2d t_node=this.m__ancestors.p_Get2(t_i);
            m__matrix.p_translate(t_node.p_x(),t_node.p_y());
            m__matrix.p_scale(t_node.p_scaleX(),t_node.p_scaleY());
            m__matrix.p_rotate(t_node.p_angle());
            m__matrix.p_translate(-t_node.p_width()*t_node.p_anchorX(),-t_node.p_height()*t_node.p_anchorY());
        }
        this.m__ancestors.p_Clear();
        this.m__point.m_x=this.m__matrix.p_transformX(t_localX,t_localY);
        this.m__point.m_y=this.m__matrix.p_transformY(t_localX,t_localY);
        return this.m__point;
    }
    /**
     * Inside update every running action is marked dead instead of clearing the list being
     * iterated; queued ones are dropped at once.
     */
    public final void p_removeAllActions(){
        if(m__isUpdating){
            for(int t_i=0;t_i<m__actions.p_Size();t_i=t_i+1){
                m__actions.p_Get2(t_i).m_isDead=true;
            }
        }else{
            m__actions.p_Clear();
        }
        m__newActions.p_Clear();
    }
    public final void p_setAngle(float t_angle){
        this.m__angle=bb_utilities.g_normalizeAngle(t_angle);
        if(m__visible){
            bb_director.g_invalidated=true;
        }
    }
    c_Point m_speed=new c_Point().m_Point_new();
}
