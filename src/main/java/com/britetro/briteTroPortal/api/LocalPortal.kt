/*
 * Retrofit declaration for a showroom server whose address is known only at run time: each method
 * takes the whole URL, its headers and a JSON body.
 */
package com.britetro.briteTroPortal.api

import com.britetro.briteTroPortal.data.model.PunchInfoPost
import com.britetro.briteTroPortal.data.model.PunchResult
import com.britetro.briteTroPortal.data.model.ShowroomInfoPost
import com.britetro.briteTroPortal.data.model.ShowroomInfoResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** A showroom's attendance server, called at the full URL the caller builds. */
interface LocalPortal {
    @POST
    fun getEmpShowroomInfo(@Url url: String, @HeaderMap headers: Map<String, String>, @Body showroomInfoPost: ShowroomInfoPost): Call<ShowroomInfoResult>

    @POST
    fun punch(@Url url: String, @HeaderMap headers: Map<String, String>, @Body punchInfoPost: PunchInfoPost): Call<PunchResult>
}
