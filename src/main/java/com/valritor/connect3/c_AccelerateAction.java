/*
 * Action that, on each step, adds constant acceleration to a node's speed and then moves the node
 * by that speed. Speed and position can each be clamped to a rectangle. Touching or crossing any
 * clamp edge sets m_hitBounds. p_isDone then reports completion, hands the chained action to its
 * node and calls the callback. With no bounds set, the action never finishes on its own.
 */
package com.valritor.connect3;

class c_AccelerateAction extends c_Action {
    /**
     * Once set, this stays true; only p_init6 clears it.
     */
    boolean m_hitBounds = false;
    boolean m_hasPosBounds = false;
    boolean m_hasSpeedBounds = false;
    float m_aX = 0.0f;
    float m_aY = 0.0f;
    c_IActionCallback m_callback = null;
    c_RectF m_speedBounds = null;
    c_RectF m_posBounds = null;

    public final void p_init6(float t_aX, float t_aY) {
        this.m_hitBounds = false;
        this.m_hasPosBounds = false;
        this.m_hasSpeedBounds = false;
        this.m_aX = t_aX;
        this.m_aY = t_aY;
    }

    public final c_AccelerateAction m_AccelerateAction_new(float t_aX, float t_aY, c_IActionCallback t_callback) {
        super.m_Action_new();
        p_init6(t_aX, t_aY);
        this.m_callback = t_callback;
        return this;
    }

    /**
     * This constructor skips p_init6, so acceleration stays 0 and the callback stays null.
     */
    public final c_AccelerateAction m_AccelerateAction_new2() {
        super.m_Action_new();
        return this;
    }

    /**
     * Reuses the existing rectangle if there is one. The minimums go to left/top and the maximums
     * to right/bottom, so x speed uses left/right and y speed uses top/bottom.
     */
    public final void p_setSpeedBounds(float t_minX, float t_minY, float t_maxX, float t_maxY) {
        if (this.m_speedBounds == null) {
            this.m_speedBounds = new c_RectF().m_RectF_new2(t_minX, t_minY, t_maxX, t_maxY);
        } else {
            this.m_speedBounds.p_set(t_minX, t_minY, t_maxX, t_maxY);
        }
        this.m_hasSpeedBounds = true;
    }

    public final void p_setPositionBounds(float t_left, float t_top, float t_right, float t_bottom) {
        if (this.m_posBounds == null) {
            this.m_posBounds = new c_RectF().m_RectF_new2(t_left, t_top, t_right, t_bottom);
        } else {
            this.m_posBounds.p_set(t_left, t_top, t_right, t_bottom);
        }
        this.m_hasPosBounds = true;
    }

    @Override
    public final void p_onActivated(c_Node2d t_node2d) {
    }

    @Override
    public final void p_doStep(c_Node2d t_node, int t_dt) {
        // dt is in milliseconds. For example, aX of 200 with dt 16 adds 3.2 to the x speed.
        float t_dtSec = ((float) t_dt) / 1000.0f;
        float t_newSpeedX = t_node.m_speed.m_x + (this.m_aX * t_dtSec);
        if (this.m_hasSpeedBounds) {
            // The checks use <= and >=, so a value landing exactly on an edge also counts as a hit
            // and ends the action.
            if (t_newSpeedX <= this.m_speedBounds.m_left) {
                this.m_hitBounds = true;
                t_newSpeedX = this.m_speedBounds.m_left;
            }
            if (t_newSpeedX >= this.m_speedBounds.m_right) {
                this.m_hitBounds = true;
                t_newSpeedX = this.m_speedBounds.m_right;
            }
        }
        t_node.m_speed.m_x = t_newSpeedX;
        float t_newSpeedY = t_node.m_speed.m_y + (this.m_aY * t_dtSec);
        if (this.m_hasSpeedBounds) {
            if (t_newSpeedY <= this.m_speedBounds.m_top) {
                this.m_hitBounds = true;
                t_newSpeedY = this.m_speedBounds.m_top;
            }
            if (t_newSpeedY >= this.m_speedBounds.m_bottom) {
                this.m_hitBounds = true;
                t_newSpeedY = this.m_speedBounds.m_bottom;
            }
        }
        t_node.m_speed.m_y = t_newSpeedY;
        // Position uses the speed just updated and clamped on this step, not the speed from before
        // it.
        float t_newX = t_node.p_x() + (t_node.m_speed.m_x * t_dtSec);
        if (this.m_hasPosBounds) {
            if (t_newX <= this.m_posBounds.m_left) {
                this.m_hitBounds = true;
                t_newX = this.m_posBounds.m_left;
            }
            if (t_newX >= this.m_posBounds.m_right) {
                this.m_hitBounds = true;
                t_newX = this.m_posBounds.m_right;
            }
        }
        float t_newY = t_node.p_y() + (t_node.m_speed.m_y * t_dtSec);
        if (this.m_hasPosBounds) {
            if (t_newY <= this.m_posBounds.m_top) {
                this.m_hitBounds = true;
                t_newY = this.m_posBounds.m_top;
            }
            if (t_newY >= this.m_posBounds.m_bottom) {
                this.m_hitBounds = true;
                t_newY = this.m_posBounds.m_bottom;
            }
        }
        // Both coordinates are applied together, after both have been clamped.
        t_node.p_setPosition(t_newX, t_newY);
    }

    @Override
    public final boolean p_isDone(c_Node2d t_node, int t_dt) {
        // The next action goes to its own node before the callback runs.
        if (this.m_hitBounds) {
            if (p_nextAction() != null) {
                p_nextNode().p_addAction(p_nextAction());
            }
            if (this.m_callback != null) {
                this.m_callback.p_onActionComplete(this, t_node);
            }
        }
        return this.m_hitBounds;
    }
}
