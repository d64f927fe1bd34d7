/*
 * Tests MainActivity2, the screen with bottom navigation. mainScreen logs in, answers GetEmpData
 * and waits for loading to hide. The tab extension selects a bottom-nav item and settles, and
 * destination reads the nav controller's current id. The tests cover switching tabs, switching the
 * language from the user tab, logging out through GetAccountInfo, and pressing back twice on home
 * to exit.
 */
package com.britetro.briteTroPortal

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.britetro.briteTroPortal.data.model.AccountInfoResult
import com.britetro.briteTroPortal.ui.login.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainScreenTest : AppTest() {

    private fun mainScreen(): MainActivity2 {
        loggedIn()
        portal.on("/api/V2/GetEmpData") { employee() }
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        settle { activity.view<View>(R.id.loading).visibility == View.GONE }
        return activity
    }

    private fun MainActivity2.tab(id: Int) {
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        settle()
    }

    private fun AppCompatActivity.destination() = findNavController(R.id.nav_host_fragment).currentDestination!!.id

    @Test
    fun eachTabShowsItsScreen() {
        val activity = mainScreen()
        val nav = activity.view<BottomNavigationView>(R.id.nav_view)
        // Lists which of the four English labels have a shown view in the bar. Four before and
        // after switching tabs means unselected items keep their labels.
        val shownLabels = {
            listOf("Home", "User", "Setting", "Notifications").filter { title ->
                ArrayList<View>().also { nav.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
            }
        }
        assertEquals(4, shownLabels().size)
        activity.tab(R.id.navigation_notifications)
        assertEquals(4, shownLabels().size)
        assertEquals("This is notifications Fragment", activity.view<TextView>(R.id.text_notifications).text)
        activity.tab(R.id.navigation_setting)
        assertEquals(R.id.navigation_setting, activity.destination())
        activity.tab(R.id.navigation_user)
        assertTrue(activity.view<View>(R.id.buttonLogout).isShown)
        activity.tab(R.id.FirstFragment)
        assertEquals("Sara Haddad", activity.view<TextView>(R.id.textViewName).text)
    }

    @Test
    fun userTabSwitchesTheLanguageBothWays() {
        val activity = mainScreen()
        activity.tab(R.id.navigation_user)
        activity.view<View>(R.id.buttonChangeLanguage).performClick()
        val arabic = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        assertEquals("الرئيسية", arabic.view<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.FirstFragment).title)
        arabic.tab(R.id.navigation_user)
        arabic.view<View>(R.id.buttonChangeLanguage).performClick()
        assertEquals("en", PreferenceHelper.defaultPrefs(activity).getString(LocaleManager.SELECTED_LANGUAGE, null))
    }

    @Test
    fun userTabLogoutLogsOutOnSuccessOrARefusedTokenAndRetriesOtherErrors() {
        // The first logout attempt gets a 500, so the dialog text begins with the status code
        // followed by " - ".
        portal.on("/api/V2/GetAccountInfo") { 500 }
        val activity = mainScreen()
        activity.tab(R.id.navigation_user)
        activity.view<View>(R.id.buttonLogout).performClick()
        settle { dialog() != null }
        assertTrue(dialogMessage()!!.startsWith("500 - "))
        portal.on("/api/V2/GetAccountInfo") { 401 }
        // The positive button retries the request. The reply is now 401, so the dialog shows "401
        // - " plus user_not_authorized.
        press(DialogInterface.BUTTON_POSITIVE)
        settle { dialogMessage()!!.startsWith("401") }
        assertEquals("401 - " + activity.getString(R.string.user_not_authorized), dialogMessage())
        // The negative button on the 401 dialog logs out and opens LoginActivity. Only two
        // GetAccountInfo requests were made, one per attempt.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("", Helper.getToken())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(2, portal.bodies("/api/V2/GetAccountInfo").size)

        // On a 200 reply, logout clears the token and opens LoginActivity with no dialog.
        portal.on("/api/V2/GetAccountInfo") { AccountInfoResult(statusCode = 200, errorList = emptyList()) }
        val again = mainScreen()
        again.tab(R.id.navigation_user)
        again.view<View>(R.id.buttonLogout).performClick()
        settle { Helper.getToken() == "" }
        assertEquals("", Helper.getToken())
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun backTwiceOnHomeLeavesBothActivitiesElsewhereBackGoesBack() {
        val second = mainScreen()
        second.tab(R.id.navigation_user)
        // Back on a tab other than home returns to FirstFragment instead of leaving.
        second.onBackPressed()
        assertEquals(R.id.FirstFragment, second.destination())
        // Both activities apply the same rule on home. The first back only shows the toast and
        // leaves the activity running, and the second back finishes it.
        for (activity in listOf(second, Robolectric.buildActivity(MainActivity::class.java).setup().get())) {
            activity.onBackPressed()
            assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }
}
