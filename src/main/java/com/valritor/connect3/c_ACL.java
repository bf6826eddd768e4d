/*
 * Access-control list held as a JSON object that maps an id, or "*" for public access, to a
 * permissions object with boolean "read" and "write" flags. Each setter fetches the id's current
 * permissions, or a fresh empty object if there are none. It then sets one flag and stores the
 * result through p_setPermissions. That step strips false flags and drops an id left with no
 * flags, so the stored list holds only granted rights.
 */
package com.valritor.connect3;

class c_ACL extends c_JSONObject {
    /**
     * Assigns t_data's value map by reference, so edits through this ACL change t_data's values
     * too.
     */
    public final c_ACL m_ACL_new(c_JSONObject t_data) {
        super.m_JSONObject_new();
        this.m_values = t_data.m_values;
        return this;
    }

    public final c_ACL m_ACL_new2() {
        super.m_JSONObject_new();
        return this;
    }

    public final c_JSONObject p_getPermissions(String t_key) {
        c_JSONObject t_permissions;
        c_JSONDataItem t_permData = p_GetItem(t_key);
        if (t_permData == null) {
            t_permissions = new c_JSONObject().m_JSONObject_new();
        } else {
            t_permissions = bb_std_lang.as(c_JSONObject.class, t_permData);
        }
        return t_permissions;
    }

    /**
     * Edits the passed object in place and returns that same object.
     */
    public final c_JSONObject p_minifyPermissions(c_JSONObject t_permissions) {
        c_KeyEnumerator3 t_keys = t_permissions.p_Names().p_ObjectEnumerator();
        while (t_keys.p_HasNext()) {
            String t_key = t_keys.p_NextObject();
            if (!t_permissions.p_GetItem5(t_key, false)) {
                t_permissions.p_RemoveItem(t_key);
            }
        }
        return t_permissions;
    }

    public final void p_setPermissions(String t_key, c_JSONObject t_permissions) {
        c_JSONObject t_minified = p_minifyPermissions(t_permissions);
        // Example: clearing read on an id that has no write flag leaves an empty map, so the id's
        // entry is removed rather than stored as an empty object.
        if (t_minified.m_values.p_Count() == 0) {
            p_RemoveItem(t_key);
        } else {
            p_AddItem(t_key, t_minified);
        }
    }

    public final void p_setReadAccess(String t_id, boolean t_allow) {
        c_JSONObject t_permissions = p_getPermissions(t_id);
        t_permissions.p_AddPrim("read", t_allow);
        p_setPermissions(t_id, t_permissions);
    }

    public final void p_setPublicReadAccess(boolean t_allow) {
        p_setReadAccess("*", t_allow);
    }

    public final void p_setWriteAccess(String t_id, boolean t_allow) {
        c_JSONObject t_permissions = p_getPermissions(t_id);
        t_permissions.p_AddPrim("write", t_allow);
        p_setPermissions(t_id, t_permissions);
    }
}
