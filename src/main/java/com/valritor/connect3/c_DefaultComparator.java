package com.valritor.connect3;

/**
 * The type of bb_collections.g_DEFAULT_COMPARATOR, which nothing reads.
 */
class c_DefaultComparator{
}
