/*
 * Hosts the activity_main navigation graph; on FirstFragment back must be pressed twice within
 * 2000 ms to leave, while other destinations handle back normally.
 */
package com.britetro.briteTroPortal

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.findNavController

class MainActivity : BaseActivity(){

    private var backPressed:Long = 0
    private lateinit var backToast: Toast

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // back exit after double press
        val navController = findNavController(R.id.nav_host_fragment)
        when (navController.currentDestination?.id){
            R.id.FirstFragment -> {
                // backPressed starts at 0, so the first press always takes the else branch and
                // sets backToast before cancel uses it; after a press at 10,000 ms, one at 11,500
                // exits and one at 12,500 only shows the toast again.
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
