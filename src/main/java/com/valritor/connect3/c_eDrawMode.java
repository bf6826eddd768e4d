/*
 * Empty abstract class with no members, so nothing here can be called.
 */
package com.valritor.connect3;

abstract class c_eDrawMode {
}
