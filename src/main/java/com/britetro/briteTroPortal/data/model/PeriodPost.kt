/*
 * Immutable value carrying only a device identifier, which callers must always supply.
 */
package com.britetro.briteTroPortal.data.model

data class PeriodPost(
    val DeviceId: String,
)
