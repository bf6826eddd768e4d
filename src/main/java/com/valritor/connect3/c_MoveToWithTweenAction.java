/*
 * Moves a c_Node2d from its position at activation to a fixed destination over a set number of
 * milliseconds, easing each axis through bb_tweening.g_Tweening. The owning node calls
 * p_onActivated once, then on each update p_doStep and then p_isDone, which tests the time
 * p_doStep has accumulated. On completion the node snaps to the exact destination, a chained
 * action is passed to its node and the callback receiver is told.
 */
package com.valritor.connect3;

class c_MoveToWithTweenAction extends c_Action{
    float m__destX;
    float m__destY;
    int m__timeMs;
    c_IActionCallback m__callbackReceiver;
    int m__tween;
    int m__elapsedTime;
    float m__startX;
    float m__startY;
    /**
     * Resets m_isDead so a finished instance can be configured and run again; the start point is
     * taken later, in p_onActivated.
     */
    public final void p_init3(float t_destX,float t_destY,int t_timeMs,c_IActionCallback t_receiver,int t_tween){
        m__destX=t_destX;
        m__destY=t_destY;
        m__timeMs=t_timeMs;
        m__callbackReceiver=t_receiver;
        m__tween=t_tween;
        m_isDead=false;
    }
    public final c_MoveToWithTweenAction m_MoveToWithTweenAction_new(float t_destX,float t_destY,int t_timeMs,c_IActionCallback t_receiver,int t_tween){
        super.m_Action_new();
        p_init3(t_destX,t_destY,t_timeMs,t_receiver,t_tween);
        return this;
    }
    public final c_MoveToWithTweenAction m_MoveToWithTweenAction_new2(){
        super.m_Action_new();
        return this;
    }
    public final void p_onActivated(c_Node2d t_node2d){
        m__elapsedTime=0;
        m__startX=t_node2d.p_x();
        m__startY=t_node2d.p_y();
    }
    /**
     * Example: timeMs 300 with 16 ms steps finishes on the 19th step at 304 ms, and the snap
     * removes any overshoot the tween produced.
     */
    public final boolean p_isDone(c_Node2d t_node2d,int t_dt){
        boolean t_=false;
        if(m__elapsedTime>=m__timeMs){
            t_node2d.p_setPosition(m__destX,m__destY);
            if(p_nextAction()!=null){
                p_nextNode().p_addAction(p_nextAction());
            }
            if(m__callbackReceiver!=null){
                m__callbackReceiver.p_onActionComplete(this,t_node2d);
            }
            t_=true;
        }else{
            t_=false;
        }
        return t_;
    }
    public final void p_doStep(c_Node2d t_node2d,int t_dt){
        float t_nodeX=.0f;
        float t_nodeY=.0f;
        m__elapsedTime+=t_dt;
        t_nodeX=bb_tweening.g_Tweening(m__tween,(float)(m__elapsedTime),m__startX,m__destX-m__startX,(float)(m__timeMs));
        t_nodeY=bb_tweening.g_Tweening(m__tween,(float)(m__elapsedTime),m__startY,m__destY-m__startY,(float)(m__timeMs));
        t_node2d.p_setPosition(t_nodeX,t_nodeY);
    }
}
