/*
 * Tests extend AppTest to run app code against local HTTP servers. Before each test a TestServer
 * starts on the port of the app's portal_base_url, so the app's real clients reach it. Handlers
 * registered with on decide each answer, requests records what arrived, and every server made
 * through server is stopped after the test. The helpers drive the main looper, read the current
 * dialog, set the network and save a logged-in employee.
 */
package com.britetro.briteTroPortal

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.britetro.briteTroPortal.data.model.EmpDataResult
import com.britetro.briteTroPortal.data.model.ShowroomInfo
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.time.LocalDateTime
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A local HTTP server answering each path with what its handler returns for the request body. */
class TestServer(port: Int = 0) {
    class Request(val path: String, val body: String, val authorization: String?)

    /**
     * A concurrent list, because the server thread adds while the test thread reads.
     */
    val requests = CopyOnWriteArrayList<Request>()
    val handlers = HashMap<String, (String) -> Any>()
    /**
     * Port 0 takes any free port; backlog 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    /**
     * Host and port without a scheme, the form that showroom addresses take in employee().
     */
    val address get() = "127.0.0.1:" + server.address.port

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().decodeToString()
            requests.add(Request(path, body, exchange.requestHeaders.getFirst("Authorization")))
            val answer = handlers[path]?.invoke(body)
            // A handler returning an Int sends that status with no body, so on("/x") { 401 } gives
            // a bare 401. Anything else, including null for a path with no handler, is sent as 200
            // with Gson's JSON.
            val (code, text) = if (answer is Int) answer to "" else 200 to Gson().toJson(answer)
            val bytes = text.toByteArray()
            // A length of -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
    }

    /**
     * Returns the server, so calls can be chained.
     */
    fun on(path: String, handler: (String) -> Any) = apply { handlers[path] = handler }
    fun bodies(path: String) = requests.filter { it.path == path }.map { it.body }
    fun stop() = server.stop(0)
}

/** The app's classes under Robolectric, with the portal stand-in at the address of the app's setting. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var portal: TestServer
    private val servers = ArrayList<TestServer>()

    @Before
    fun startPortal() {
        // Taking the port from the setting keeps the app's own base URL pointing at this server.
        val url = URI(RuntimeEnvironment.getApplication().getString(R.string.portal_base_url))
        portal = server(url.port)
    }

    @After
    fun stopServers() = servers.forEach { it.stop() }

    fun server(port: Int = 0) = TestServer(port).also { servers.add(it) }

    /**
     * Runs the main looper until the condition holds (network replies arrive on other threads), or
     * for a short while without one.
     */
    fun settle(condition: (() -> Boolean)? = null) {
        // Allows 300 ms without a condition and up to 5 s with one. It returns early once the
        // condition holds and silently at the end, so the test must check afterwards.
        val end = System.currentTimeMillis() + if (condition == null) 300 else 5000
        do {
            // Each pass runs one 16 ms frame, then sleeps so server replies can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            if (condition?.invoke() == true) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * The latest dialog, even if it has already been dismissed.
     */
    fun dialog(): AlertDialog? = ShadowDialog.getLatestDialog() as AlertDialog?

    fun dialogMessage(): String? = dialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    fun dialogTitle(): String? = dialog()?.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /**
     * Settles so the click's effects run before the test checks them.
     */
    fun press(button: Int) {
        dialog()!!.getButton(button).performClick()
        settle()
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    fun setWifi(on: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(if (on) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    fun loggedIn(employee: EmpDataResult = employee()) {
        // Saves the same kinds of value the login screen saves on success: a token and the
        // employee data.
        Helper.updateToken("token-1")
        Helper.updateEmpDataResult(employee)
    }

    fun employee(
        deviceId: String? = Helper.deviceId(),
        showrooms: List<ShowroomInfo> = listOf(ShowroomInfo(1, "127.0.0.1:1")),
        exempt: Boolean = true,
        statusCode: Int = 200,
        errors: List<String> = emptyList(),
    ) = EmpDataResult(
        canAccessWithoutBiometric = exempt,
        biometricStartDate = LocalDateTime.now().minusDays(1).toString(),
        biometricEndDate = LocalDateTime.now().plusDays(1).toString(),
        empID = 7, empNameE = "Sara Haddad", empNameA = "سارة حداد", emp_No = "E-007",
        cmp_Name_E = "Brite Motors", cmp_Name_A = "برايت موتورز", pos_Name_E = "Sales", pos_Name_a = "مبيعات",
        assignmentsShowrooms = showrooms, deviceId = deviceId, token = "token-1",
        statusCode = statusCode, errorList = errors,
    )
}
