package com.britetro.briteTroPortal.api

import java.io.IOException

/** Raised by the clients when the device has no active network. */
class NoConnectivityException : IOException("No internet connection")
