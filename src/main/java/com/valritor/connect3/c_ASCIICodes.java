package com.valritor.connect3;

/**
 * Holds no members here.
 */
class c_ASCIICodes {
}
