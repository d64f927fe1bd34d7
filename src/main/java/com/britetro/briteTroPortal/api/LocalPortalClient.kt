package com.britetro.briteTroPortal.api

import retrofit2.Retrofit

object LocalPortalClient {
    /** Every LocalPortal call names its full showroom URL, so the base here is never called. */
    fun getClient(): Retrofit = RemotePortalClient.build("http://localhost/")
}
