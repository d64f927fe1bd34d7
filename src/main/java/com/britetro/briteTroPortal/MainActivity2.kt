/*
 * Hosts the navigation graph with a bottom navigation bar bound to it and runs full screen with
 * the system bars hidden. onCreate sets the bar flags once, then a back stack listener resets them
 * on each fragment change; back on FirstFragment uses the same two-press exit rule as
 * MainActivity.
 */
package com.britetro.briteTroPortal

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.britetro.briteTroPortal.ui.mainEmployee.MainEmployeeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity2 : BaseActivity(){
    private var backPressed:Long = 0
    private lateinit var backToast: Toast

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)
        navView.setupWithNavController(navController)

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // On API 30 and later the insets controller hides both bars and lets a swipe show them
        // briefly; older versions get sticky immersive mode instead, and that assignment replaces
        // the flags set just above, dropping FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        // On every back stack change the flags are set again from the last fragment in the
        // navigation host's list.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // Needs a non-empty fragment list, since last() throws on an empty one;
        // MainEmployeeFragment keeps the navigation bar visible and hides only the status bar,
        // while any other fragment hides both.
        navHost.addOnBackStackChangedListener {
            if (navHost.fragments.last() is MainEmployeeFragment) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }else{
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // back exit after double press
        val navController = findNavController(R.id.nav_host_fragment)
        when (navController.currentDestination?.id){
            R.id.FirstFragment -> {
                // With backPressed starting at 0, the first press always shows the toast and sets
                // backToast, so cancel never meets an unset field.
                if (backPressed + 2000 > System.currentTimeMillis()) {
                    backToast.cancel()
                    super.onBackPressed()
                    return
                } else {
                    backToast = Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT)
                    backToast.show()
                }
                backPressed = System.currentTimeMillis()
            }
            else -> super.onBackPressed()
        }
    }

}
