/*
 * Retrofit declaration of the portal's endpoints. Each is a POST with a JSON body and per-call
 * headers, and its path is relative to the client's base URL. Login, GetEmpData and RegisterDevice
 * all answer with EmpDataResult, so one callback type serves all three.
 */
package com.britetro.briteTroPortal.api

import com.britetro.briteTroPortal.data.model.AccountInfoResult
import com.britetro.briteTroPortal.data.model.EmpDataPost
import com.britetro.briteTroPortal.data.model.EmpDataResult
import com.britetro.briteTroPortal.data.model.EmployeePeriodsResult
import com.britetro.briteTroPortal.data.model.LoginPost
import com.britetro.briteTroPortal.data.model.PeriodPost
import com.britetro.briteTroPortal.data.model.RegisterDevicePost
import com.britetro.briteTroPortal.data.model.TimeSheetPost
import com.britetro.briteTroPortal.data.model.TimeSheetResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The company's portal server. */
interface RemotePortal {
    /**
     * Sent before any token exists; LoginViewModel passes only a Content-Type header.
     */
    @POST("api/V2/Login")
    fun login(@HeaderMap headers: Map<String, String>, @Body loginPost: LoginPost): Call<EmpDataResult>

    @POST("api/V2/GetEmpData")
    fun getEmpData(@HeaderMap headers: Map<String, String>, @Body empDataPost: EmpDataPost): Call<EmpDataResult>

    @POST("api/V2/RegisterDevice")
    fun registerDevice(@HeaderMap headers: Map<String, String>, @Body registerDevicePost: RegisterDevicePost): Call<EmpDataResult>

    /**
     * Takes the same body as GetEmpData but answers with AccountInfoResult.
     */
    @POST("api/V2/GetAccountInfo")
    fun getAccountInfo(@HeaderMap headers: Map<String, String>, @Body empDataPost: EmpDataPost): Call<AccountInfoResult>

    @POST("api/V2/GetEmpPeriods")
    fun getEmpPeriods(@HeaderMap headers: Map<String, String>, @Body periodPost: PeriodPost): Call<EmployeePeriodsResult>

    @POST("api/V2/GetEmpTimesheet")
    fun getEmpTimesheet(@HeaderMap headers: Map<String, String>, @Body timeSheetPost: TimeSheetPost): Call<TimeSheetResult>
}
