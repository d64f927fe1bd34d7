/*
 * Carries the attendance screen's one boolean navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the same key. Both readers fall back to false when the key is
 * absent, while a SavedStateHandle that holds null under the key makes fromSavedStateHandle throw.
 */
package com.britetro.briteTroPortal.ui.attendence

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AttendanceFragmentArgs(
  val canAccessWithoutBiometric: Boolean = false,
) : NavArgs {
  /**
   * Writes under the exact key that fromBundle reads, so a round trip gives back an equal
   * instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("canAccessWithoutBiometric", this.canAccessWithoutBiometric)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("canAccessWithoutBiometric", this.canAccessWithoutBiometric)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AttendanceFragmentArgs {
      // The class loader is set before any read so the bundle's contents unpack with this app's
      // classes.
      bundle.setClassLoader(AttendanceFragmentArgs::class.java.getClassLoader())
      val __canAccessWithoutBiometric : Boolean
      // An absent key falls back to false, the same as the constructor default.
      if (bundle.containsKey("canAccessWithoutBiometric")) {
        __canAccessWithoutBiometric = bundle.getBoolean("canAccessWithoutBiometric")
      } else {
        __canAccessWithoutBiometric = false
      }
      return AttendanceFragmentArgs(__canAccessWithoutBiometric)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AttendanceFragmentArgs {
      val __canAccessWithoutBiometric : Boolean?
      if (savedStateHandle.contains("canAccessWithoutBiometric")) {
        __canAccessWithoutBiometric = savedStateHandle["canAccessWithoutBiometric"]
        // A present key with a null value is rejected because a Kotlin Boolean cannot hold null,
        // whereas an absent key still gives false.
        if (__canAccessWithoutBiometric == null) {
          throw IllegalArgumentException("Argument \"canAccessWithoutBiometric\" of type boolean does not support null values")
        }
      } else {
        __canAccessWithoutBiometric = false
      }
      return AttendanceFragmentArgs(__canAccessWithoutBiometric)
    }
  }
}
