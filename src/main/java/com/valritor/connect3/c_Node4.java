/*
 * Plain binary-tree entry with an int key, a c_DisplayMode value, a color int and left, right and
 * parent links, with no behaviour.
 */
package com.valritor.connect3;

class c_Node4{
    int m_key;
    c_Node4 m_right;
    c_Node4 m_left;
    c_DisplayMode m_value;
    int m_color;
    c_Node4 m_parent;
    public final c_Node4 m_Node_new(int t_key,c_DisplayMode t_value,int t_color,c_Node4 t_parent){
        this.m_key=t_key;
        this.m_value=t_value;
        this.m_color=t_color;
        this.m_parent=t_parent;
        return this;
    }
    public final c_Node4 m_Node_new2(){
        return this;
    }
}
