/*
 * Declares class bb_encoders with no fields or methods.
 */
package com.valritor.connect3;

class bb_encoders{
}
