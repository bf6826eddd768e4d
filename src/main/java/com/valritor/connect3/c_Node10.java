/*
 * Plain binary-tree entry with a String key, a c_Product value, a color int and left, right and
 * parent links, with no behaviour.
 */
package com.valritor.connect3;

class c_Node10{
    String m_key="";
    c_Node10 m_right;
    c_Node10 m_left;
    c_Product m_value;
    int m_color;
    c_Node10 m_parent;
    public final c_Node10 m_Node_new(String t_key,c_Product t_value,int t_color,c_Node10 t_parent){
        this.m_key=t_key;
        this.m_value=t_value;
        this.m_color=t_color;
        this.m_parent=t_parent;
        return this;
    }
    public final c_Node10 m_Node_new2(){
        return this;
    }
}
