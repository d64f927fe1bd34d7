/*
 * Runs a text-driven session against the app's real activities in Robolectric. main runs
 * PhoneSession through JUnit, because Robolectric's runner is what builds the emulated Android
 * environment. run then loops: it reads a command line, acts on the current activity, settles the
 * looper and network, and prints every visible app view. PhoneSession keeps a stack of activity
 * controllers, with the last one in front, and the dialog last seen showing, which press uses.
 */
package com.britetro.briteTroPortal.start

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The start (README), not a test: Robolectric is the phone. It starts the manifest's launcher
 * activity against the stand-in in stubs/, prints the screen, then does one command a line from
 * standard input as a finger or the phone would and prints the screen again:
 *   tap ID | type ID TEXT | pick ID POSITION | scroll ID POSITION | press positive|negative|neutral | back
 *   wifi on|off | biometric pass|fail
 */
object Phone {
    @JvmStatic
    fun main(args: Array<String>) {
        // Failures print their trace, and the exit code is 1 unless the session ran through.
        val result = JUnitCore.runClasses(PhoneSession::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Robolectric's runner loads the app; the qualifiers set a 411 by 891 dp screen for choosing
 * resources and laying out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneSession {
    private val app get() = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<Activity>>()
    private var shownDialog: AlertDialog? = null
    private val dialogButtons = mapOf("positive" to DialogInterface.BUTTON_POSITIVE,
        "negative" to DialogInterface.BUTTON_NEGATIVE, "neutral" to DialogInterface.BUTTON_NEUTRAL)

    @Test
    fun run() {
        // The network is set before the launcher activity makes its first request.
        wifi(true)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent)
        show()
        // readLine returns null at end of input, which ends the sequence.
        for (line in generateSequence(::readLine)) {
            if (line.isBlank()) continue
            println("> $line")
            try {
                // With limit 3 the third word keeps its spaces: "type password a b" gives [type,
                // password, a b].
                command(line.trim().split(Regex("\\s+"), limit = 3))
            } catch (e: Exception) {
                // A failing command, such as an unknown id or no dialog to press, is printed and
                // the session goes on.
                println("  cannot: $e")
            }
            show()
            // The session ends once the last activity has finished, for example after back on the
            // first screen.
            if (activities.isEmpty()) break
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume to a visible state.
        activities.add(Robolectric.buildActivity(type, intent).setup())
    }

    private fun current(): Activity = activities.last().get()

    /**
     * Resolves an id name in the app's package; 0 means there is no such id and fails the command.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName).also {
        require(it != 0) { "no id $name" }
    }

    private fun command(words: List<String>) {
        // type with no text clears the field; any other command missing a word throws, and run
        // reports it.
        when (words[0]) {
            "tap" -> tap(id(words[1]))
            "type" -> current().findViewById<EditText>(id(words[1])).setText(words.getOrElse(2) { "" })
            "pick" -> current().findViewById<Spinner>(id(words[1])).setSelection(words[2].toInt())
            "scroll" -> current().findViewById<RecyclerView>(id(words[1])).scrollToPosition(words[2].toInt())
            "press" -> shownDialog!!.getButton(dialogButtons.getValue(words[1])).performClick()
            "back" -> @Suppress("DEPRECATION") current().onBackPressed()
            "wifi" -> wifi(words[1] == "on")
            "biometric" -> if (words[1] == "pass") ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                           else ShadowBiometricPrompt.failCurrentSessionOnce()
            else -> println("  commands: tap ID, type ID TEXT, pick ID POSITION, scroll ID POSITION, press positive|negative|neutral, back, wifi on|off, biometric pass|fail")
        }
    }

    /** A view by its id, or the bottom navigation's item of that id. */
    private fun tap(id: Int) {
        val view = current().findViewById<View>(id)
        if (view != null) {
            view.performClick()
            return
        }
        val tabs = all(current().window.decorView).filterIsInstance<BottomNavigationView>()
        // When no view has the id, the first bottom navigation holding a menu item of that id is
        // switched to it; if none does, this throws.
        tabs.first { it.menu.findItem(id) != null }.selectedItemId = id
    }

    private fun wifi(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // "off" still leaves an active network, now with cellular transport instead of wifi.
        shadowOf(capabilities).addTransportType(if (on) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Lets the main looper, the activities started or finished and the network replies settle. */
    private fun settle() {
        var last = ""
        var stableSince = System.currentTimeMillis()
        // Waits at most 15 s. Each pass runs one 16 ms frame of main looper work, and the screen
        // counts as settled once its text has not changed for over 600 ms with no progress bar
        // showing; a reply after 2 s ends it near 2.6 s.
        val end = stableSince + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            followActivities()
            if (activities.isEmpty()) return
            val screen = screen()
            val busy = all(current().window.decorView).any { it is ProgressBar && it.isShown }
            if (screen != last || busy) {
                last = screen
                stableSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stableSince > 600) return
            // Real time passes so network threads can deliver replies.
            Thread.sleep(10)
        }
    }

    private fun followActivities() {
        while (true) {
            // Intents without a component, such as a link to view, are printed instead of started.
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.component == null) println("  (opens ${intent.action} ${intent.dataString} outside the app)") else start(intent)
        }
        // Finished activities leave the stack and run pause, stop and destroy.
        activities.filter { it.get().isFinishing }.forEach {
            activities.remove(it)
            it.pause().stop().destroy()
        }
    }

    /**
     * The view and every descendant, parents before children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun describe(view: View): String? {
        // Only shown views whose id belongs to the app's own package are listed, meaning its top
        // byte is 0x7f (as in 0x7f0a0123).
        if (!view.isShown || view.id == View.NO_ID || view.id ushr 24 != 0x7f) return null
        val name = app.resources.getResourceEntryName(view.id)
        // Root containers and the bottom bar's item views are left out, but its text labels are
        // kept.
        if (name in listOf("action_bar_root", "nav_host_fragment") || name.startsWith("navigation_bar_item_") && view !is TextView) return null
        val text = if (view is TextView) " \"${view.text}\"" else ""
        // The alpha byte is masked off, so 0xFF212121 prints as fg=#212121.
        val color = if (view is TextView && view.text.isNotEmpty()) " fg=#%06X".format(view.currentTextColor and 0xFFFFFF) else ""
        // Only solid colour backgrounds with non-zero alpha are printed.
        val background = (view.background as? ColorDrawable)?.color?.takeIf { it ushr 24 != 0 }?.let { " bg=#%06X".format(it and 0xFFFFFF) } ?: ""
        val state = if (!view.isEnabled) " (disabled)" else ""
        return "  $name ${view.javaClass.simpleName}$text$color$background$state"
    }

    private fun screen(): String {
        if (activities.isEmpty()) return "the app is closed"
        val lines = arrayListOf("== " + current().javaClass.simpleName)
        all(current().window.decorView).mapNotNullTo(lines, ::describe)
        // The latest dialog may already be dismissed; only a showing one is listed and kept for
        // press.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
        shownDialog = dialog?.takeIf { it.isShowing }
        shownDialog?.let { d ->
            val title = d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text
            val message = d.findViewById<TextView>(android.R.id.message)?.text
            val buttons = dialogButtons.mapNotNull { (word, which) ->
                d.getButton(which)?.takeIf { it.isShown }?.let { "$word \"${it.text}\"" } }
            lines.add("  [dialog] title \"${title ?: ""}\" message \"${message ?: ""}\" buttons: ${buttons.joinToString()}")
        }
        ShadowBiometricPrompt.getCurrentPrompt()?.let { lines.add("  [biometric prompt] \"${it.title}\"") }
        return lines.joinToString("\n")
    }

    private fun show() {
        settle()
        println(screen())
        // Each toast is printed once, because reset clears it before the next command.
        ShadowToast.getTextOfLatestToast()?.let { println("  [toast] \"$it\"") }
        ShadowToast.reset()
    }
}
