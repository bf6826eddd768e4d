/*
 * Base for actions run on a node. Subclasses implement p_onActivated, p_doStep with elapsed time,
 * and p_isDone. An action can carry a follow-up action and the node to run it on; p_setNextAction
 * sets both together.
 */
package com.valritor.connect3;

abstract class c_Action {
    boolean m_isDead = false;
    c_Action m__nextAction = null;
    c_Node2d m__nextNode = null;

    public final c_Action m_Action_new() {
        return this;
    }

    public final c_Action p_nextAction() {
        return this.m__nextAction;
    }

    public final c_Node2d p_nextNode() {
        return this.m__nextNode;
    }

    public final void p_setNextAction(c_Action t_action, c_Node2d t_node2d) {
        this.m__nextAction = t_action;
        this.m__nextNode = t_node2d;
    }

    public abstract void p_doStep(c_Node2d t_node, int t_dt);

    public abstract boolean p_isDone(c_Node2d t_node, int t_dt);

    public abstract void p_onActivated(c_Node2d t_node2d);
}
