/*
 * Declares an interface with no members, usable only as a shared type.
 */
package com.valritor.connect3;

interface c_Font{
}
