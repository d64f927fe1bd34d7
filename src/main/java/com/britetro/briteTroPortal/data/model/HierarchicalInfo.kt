/*
 * Holds a key, its parent key and a full name; only sKey is nullable.
 */
package com.britetro.briteTroPortal.data.model

data class HierarchicalInfo(
    val sKey: String?,
    val sKeyParent: String,
    val fullName: String
)
