package com.britetro.briteTroPortal.data.model

/**
 * Declares no members or parameters, so instances carry no state.
 */
class AccountInfoResultExternalSyntheticBackport0
