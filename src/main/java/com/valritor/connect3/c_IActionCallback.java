/*
 * Lets a node hear when an action finishes, with that action and node.
 */
package com.valritor.connect3;

interface c_IActionCallback{
	void p_onActionComplete(c_Action t_action,c_Node2d t_node);
}
