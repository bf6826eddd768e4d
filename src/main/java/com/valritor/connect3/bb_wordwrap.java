/*
 * Declares an empty package class with no fields or methods.
 */
package com.valritor.connect3;

class bb_wordwrap {
}
