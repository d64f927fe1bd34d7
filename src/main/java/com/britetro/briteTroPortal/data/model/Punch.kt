/*
 * Immutable punch record whose text fields default to empty strings yet still accept null, while
 * IsPosted has no default and must be given.
 */
package com.britetro.briteTroPortal.data.model

data class Punch(
    val punchDate: String? = "",
    val jobDay: String? = "",
    val punchTime: String? = "",
    val punchType: String? = "",
    val IsPosted: Boolean
)
