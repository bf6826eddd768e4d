/*
 * One String-keyed c_JSONDataItem entry of a linked binary tree with parent pointers, which let it
 * count a subtree and step to the next entry without a stack.
 */
package com.valritor.connect3;

class c_Node{
    String m_key="";
    c_Node m_right;
    c_Node m_left;
    c_JSONDataItem m_value;
    int m_color;
    c_Node m_parent;
    public final c_Node m_Node_new(String t_key,c_JSONDataItem t_value,int t_color,c_Node t_parent){
        this.m_key=t_key;
        this.m_value=t_value;
        this.m_color=t_color;
        this.m_parent=t_parent;
        return this;
    }
    public final c_Node m_Node_new2(){
        return this;
    }
    /**
     * Adds this subtree's node count to t_n; a node with two leaf children gives 3 for t_n 0.
     */
    public final int p_Count2(int t_n){
        if((this.m_left)!=null){
            t_n=this.m_left.p_Count2(t_n);
        }
        if((this.m_right)!=null){
            t_n=this.m_right.p_Count2(t_n);
        }
        return t_n+1;
    }
    /**
     * Returns the in-order successor: the leftmost node of the right subtree, else the first
     * ancestor reached from a left child, else null.
     */
    public final c_Node p_NextNode(){
        c_Node t_node=null;
        if((this.m_right)!=null){
            t_node=this.m_right;
            while((t_node.m_left)!=null){
                t_node=t_node.m_left;
            }
            return t_node;
        }
        t_node=this;
        c_Node t_parent=this.m_parent;
        while(t_parent!=null && t_node==t_parent.m_right){
            t_node=t_parent;
            t_parent=t_parent.m_parent;
        }
        return t_parent;
    }
    public final String p_Key(){
        return this.m_key;
    }
    public final c_JSONDataItem p_Value(){
        return this.m_value;
    }
}
