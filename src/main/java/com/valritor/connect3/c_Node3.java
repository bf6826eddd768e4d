/*
 * Binary-tree entry mapping a String key to a String value, with a color int and parent links that
 * p_NextNode uses to walk the entries in order.
 */
package com.valritor.connect3;

class c_Node3{
    c_Node3 m_left;
    c_Node3 m_right;
    c_Node3 m_parent;
    String m_key="";
    String m_value="";
    int m_color;
    /**
     * Leftmost node of the right subtree if there is one; otherwise climbs while coming from a
     * right child and returns that parent, or null past the last entry.
     */
    public final c_Node3 p_NextNode(){
        c_Node3 t_node=null;
        if((this.m_right)!=null){
            t_node=this.m_right;
            while((t_node.m_left)!=null){
                t_node=t_node.m_left;
            }
            return t_node;
        }
        t_node=this;
        c_Node3 t_parent=this.m_parent;
        while(t_parent!=null && t_node==t_parent.m_right){
            t_node=t_parent;
            t_parent=t_parent.m_parent;
        }
        return t_parent;
    }
    public final c_Node3 m_Node_new(String t_key,String t_value,int t_color,c_Node3 t_parent){
        this.m_key=t_key;
        this.m_value=t_value;
        this.m_color=t_color;
        this.m_parent=t_parent;
        return this;
    }
    public final c_Node3 m_Node_new2(){
        return this;
    }
}
