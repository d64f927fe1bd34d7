/*
 * Builds the navigation action from the first fragment to the second, carrying one boolean
 * argument in its Bundle.
 */
package com.britetro.briteTroPortal.ui.mainEmployee

import android.os.Bundle
import androidx.navigation.NavDirections
import com.britetro.briteTroPortal.R

public class MainEmployeeFragmentDirections private constructor() {
  private data class ActionFirstFragmentToSecondFragment(
    public val canAccessWithoutBiometric: Boolean = false,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_FirstFragment_to_SecondFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The key must match the argument name the destination reads.
      result.putBoolean("canAccessWithoutBiometric", this.canAccessWithoutBiometric)
      return result
    }
  }

  public companion object {
    public fun actionFirstFragmentToSecondFragment(canAccessWithoutBiometric: Boolean = false): NavDirections =
        ActionFirstFragmentToSecondFragment(canAccessWithoutBiometric)
  }
}
