/*
 * Stores app-wide values in one private shared preferences file: a device identifier made once,
 * the auth token and the employee record as Gson JSON, and also builds a non-cancelable alert
 * dialog. Every preference access goes through MyApp.applicationContext(), so none of it may run
 * before the application object exists.
 */
package com.britetro.briteTroPortal

import android.content.Context
import android.os.Build
import android.text.Html
import androidx.appcompat.app.AlertDialog
import com.britetro.briteTroPortal.data.model.EmpDataResult
import com.google.gson.Gson
import java.util.UUID

object Helper {
    private val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
    /**
     * guid identifier, generated once and persisted in preferences
     */
    var uniqueID: String? = null

    /**
     * Synchronized so two threads cannot both find no ID and save different UUIDs; the cached
     * value wins, then the stored one, and only when both are missing is a UUID made and saved
     * with a blocking commit.
     */
    @Synchronized
    fun deviceId(): String {
        if (uniqueID == null) {
            val sharedPrefs = MyApp.applicationContext().getSharedPreferences("HaddadApp", Context.MODE_PRIVATE)
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null)
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString()
                val editor = sharedPrefs.edit()
                editor.putString(PREF_UNIQUE_ID, uniqueID)
                editor.commit()
            }
        }
        return uniqueID as String
    }

    /**
     * save token locally
     */
    fun updateToken(token:String){
        val mPrefs = MyApp.applicationContext().getSharedPreferences("HaddadApp", Context.MODE_PRIVATE)
        val prefsEditor = mPrefs.edit()
        prefsEditor.putString("TKN", token)
        prefsEditor.commit()
    }
    
    /**
     * get token locally
     */
    fun getToken():String?{
        val mPrefs = MyApp.applicationContext().getSharedPreferences("HaddadApp", Context.MODE_PRIVATE)
        return mPrefs.getString("TKN", null)
    }

    /**
     * Null is written as Gson's JSON text for null, which the empDataResult getter reads back as
     * null.
     */
    fun updateEmpDataResult(empDataResult:EmpDataResult?){
        val mPrefs = MyApp.applicationContext().getSharedPreferences("HaddadApp", Context.MODE_PRIVATE)
        val prefsEditor = mPrefs.edit()
        val gson = Gson()
        val json = gson.toJson(empDataResult)
        prefsEditor.remove("EmpDataResult")
        prefsEditor.putString("EmpDataResult", json)
        prefsEditor.apply()
    }

    /**
     * Parses on every read, so each call returns a new object; with nothing stored the empty
     * default makes Gson return null.
     */
    val empDataResult: EmpDataResult? get() {
        val mPrefs = MyApp.applicationContext().getSharedPreferences("HaddadApp", Context.MODE_PRIVATE)
        val gson = Gson()
        val json = mPrefs.getString("EmpDataResult", "")
        return gson.fromJson(json, EmpDataResult::class.java)
    }

    fun logout(){
        // The token becomes an empty string, so getToken returns "" rather than null after logout.
        updateToken("")
        updateEmpDataResult(null)
    }

    /**
     * show alert dialog with single or two way action
     */
    fun showAlert(context:Context,title:String = "",message:String,
                  positive:String? = null, negative:String? = null,
                  onPositive:(()->Unit)? = {},onNegative:(()->Unit)? = {}
    ){
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
        // The message is parsed as HTML and turned back into plain text, so tags affect entities
        // and line breaks but leave no styling.
        val msg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString() else
                    Html.fromHtml(message).toString()
        dialogBuilder.setMessage(msg)
            .setCancelable(false)
        dialogBuilder.setPositiveButton(positive) { dialog, id ->
            onPositive?.invoke()
        }
        dialogBuilder.setNegativeButton(negative) {dialog, id ->
            dialog.cancel()
            onNegative?.invoke()
        }

        val alert: AlertDialog = dialogBuilder.create()
        alert.setTitle(title)
        alert.show()
    }
}
