/*
 * Binary-tree entry mapping a String key to a boolean value, with a color int and parent links
 * that p_NextNode uses to walk the entries in order.
 */
package com.valritor.connect3;

class c_Node5{
    String m_key="";
    c_Node5 m_right;
    c_Node5 m_left;
    boolean m_value;
    int m_color;
    c_Node5 m_parent;
    public final c_Node5 m_Node_new(String t_key,boolean t_value,int t_color,c_Node5 t_parent){
        this.m_key=t_key;
        this.m_value=t_value;
        this.m_color=t_color;
        this.m_parent=t_parent;
        return this;
    }
    public final c_Node5 m_Node_new2(){
        return this;
    }
    /**
     * Leftmost node of the right subtree if there is one; otherwise climbs while coming from a
     * right child and returns that parent, or null past the last entry.
     */
    public final c_Node5 p_NextNode(){
        c_Node5 t_node=null;
        if((this.m_right)!=null){
            t_node=this.m_right;
            while((t_node.m_left)!=null){
                t_node=t_node.m_left;
            }
            return t_node;
        }
        t_node=this;
        c_Node5 t_parent=this.m_parent;
        while(t_parent!=null && t_node==t_parent.m_right){
            t_node=t_parent;
            t_parent=t_parent.m_parent;
        }
        return t_parent;
    }
}
