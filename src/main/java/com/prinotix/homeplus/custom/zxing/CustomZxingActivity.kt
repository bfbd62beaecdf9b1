/*
 * Runs a barcode scanner screen. onCreate builds a CaptureManager around the layout's scanner view
 * and keeps it in a field. Each later lifecycle callback hands that manager, with its own
 * arguments, to AppSuitLinker5 under an id specific to that callback. Before each hand-off the
 * field is null-checked: a missing manager is reported through AppSuitLinker1, and the hand-off
 * still runs with a null receiver. Button taps, the title text and the saved bundles also pass
 * through AppSuitLinker1 before the base class sees them, so the field must be set in onCreate
 * before onResume, onPause, onDestroy or onSaveInstanceState run.
 */
package com.prinotix.homeplus.custom.zxing

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import com.journeyapps.barcodescanner.CaptureManager
import com.prinotix.homeplus.R
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.databinding.ActivityCustomZxingBinding
import com.prinotix.homeplus.utils.bold
import unnamed.AlienGuard1756434538860
import unnamed.AppSuitLinker1
import unnamed.AppSuitLinker5

// Calls are dispatched through the linkers by id; the argument arrays are sized and indexed by guard values.
class CustomZxingActivity : BaseActivity<ActivityCustomZxingBinding>() {
    @JvmField
    var captureManager: CaptureManager? = null

    /**
     * Fixed at construction to the scanner layout and returned unchanged by getLayoutId.
     */
    @JvmField
    val layoutId: Int = R.layout.activity_custom_zxing

    /**
     * Reports the tap to AppSuitLinker1 first, then lets the base class handle it, and finally
     * closes the activity only when the id the linker returns for the view matches the close
     * button.
     */
    override fun onBtnEvents(v: View) {
        // Guard string that travels with the view in the same argument array.
        val guardString = AlienGuard1756434538860.method_name_2(-936211683, -1716756677, byteArrayOf(), false)
        val linkId = AppSuitLinker1.KSMQNUTWOQWUSUJHVDTSFNIVOIYOOPTV
        // The length comes from parsing a guard string as an integer: a value above 1 gives two
        // slots, otherwise one. For example, a parsed 2 gives length 2. Integer.parseInt throws
        // NumberFormatException if the string is not a decimal integer.
        val linkArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_3(164280595, byteArrayOf(),
                628231803, 508557651, false)) > 1) 2 else 1)
        linkArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                > 1) 1 else 0] = v
        linkArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533, -1284519709, byteArrayOf(),
                892083188, 1473498827, false)) > 0) 1 else 0] = guardString
        // Null receiver, so the view and string reach the linker only through linkArgs.
        AppSuitLinker1.djsflxlftm1(null, linkId, linkArgs)
        // Runs after the first dispatch, so the base handler sees the tap second.
        super.onBtnEvents(v)
        // The view is the receiver and the result is cast to Int, so this dispatch must yield a
        // non-null Int or the cast throws. The argument array is empty when the parsed guard value
        // is 1 or less.
        when (AppSuitLinker1.djsflxlftm1(v, AppSuitLinker1.PUPSFKWWWEPMQCLIQPLDONDGVBMRMMZY,
                arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189,
                        byteArrayOf(), false)) <= 1) 0 else 1)) as Int) {
            // Any other id falls through with no action.
            R.id.ib_barcode_close -> finish()
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Builds and stores the manager, gives it the launch intent and saved state, runs a second
     * argument-less manager dispatch, then sets and bolds the title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is tied to this activity and to the scanner view from the binding.
        val manager = CaptureManager(this, binding.zxingBarcodeScanner)
        // Stored before any dispatch so the null check below and the later lifecycle methods find
        // it.
        this.captureManager = manager
        val launchIntent = intent
        val linkId = AppSuitLinker5.MFRYNGCWCJPLOYJXWYFGPTIGLZTXSNLZ
        // Two slots unless the parsed guard value exceeds 3, then three. With the indices below,
        // the intent lands in slot 0 and the saved state in slot 1 when the first index guard
        // parses to 1 or less and the second to more than 0.
        val linkArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_3(164280595, byteArrayOf(),
                628231803, 508557651, false)) > 3) 3 else 2)
        linkArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                > 1) 1 else 0] = launchIntent
        linkArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533, -1284519709, byteArrayOf(),
                892083188, 1473498827, false)) > 0) 1 else 0] = savedInstanceState
        // The new manager is the receiver; savedInstanceState is null on a first launch and is
        // passed as is.
        AppSuitLinker5.djsflxlftm1(manager, linkId, linkArgs)
        var captureManager = this.captureManager
        // When the field is null, a guard string goes to AppSuitLinker1 under the shared error id,
        // and the next dispatch then receives a null receiver; the other lifecycle methods repeat
        // this block.
        if (captureManager == null) {
            val guardString = AlienGuard1756434538860.method_name_3(-75678837, -1871526206,
                    byteArrayOf(), 917097388,
                    false)
            val errorLinkId = AppSuitLinker1.SHGBJFMAVCJOUPUESRWLMPXPNCNLEQSX
            val errorArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533,
                    -1284519709, byteArrayOf(), 892083188, 1473498827, false)) > 0) 1 else 0)
            errorArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(),
                    false)) > 1) 1 else 0] = guardString
            AppSuitLinker1.djsflxlftm1(null, errorLinkId, errorArgs)
            captureManager = null
        }
        // Second manager dispatch, with an empty or one-slot array of nulls depending on the
        // parsed guard value.
        AppSuitLinker5.djsflxlftm1(captureManager, AppSuitLinker5.AAZUBGHMFUMFEOAVNFNAQADMOUUAKJLR,
                arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189,
                        byteArrayOf(), false)) > 1) 1 else 0))
        // The title view and guard-derived text go to AppSuitLinker1 together before any styling.
        val tvBarcordTitle = binding.tvBarcordTitle
        val titleString = AlienGuard1756434538860.method_name_4(byteArrayOf(), 1282914699, 610596090, 1093010636, -1716467032, false)
        val titleLinkId = AppSuitLinker1.IFLPWDPLOKXJCWYYOLLDCUJMDLJMPDIB
        val titleArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_3(164280595, byteArrayOf(),
                628231803, 508557651, false)) <= 3) 2 else 3)
        titleArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                > 1) 1 else 0] = tvBarcordTitle
        // Slot 1 exists in every case because this array has length 2 or 3.
        titleArgs[1] = titleString
        AppSuitLinker1.djsflxlftm1(null, titleLinkId, titleArgs)
        // Applied last, after the linker call on the title view.
        tvBarcordTitle.bold()
    }

    /**
     * Base onResume runs first, then the null check, then the manager dispatch under the resume
     * id.
     */
    override fun onResume() {
        super.onResume()
        var captureManager = this.captureManager
        if (captureManager == null) {
            val guardString = AlienGuard1756434538860.method_name_3(-75678837, -1871526206,
                    byteArrayOf(), 917097388,
                    false)
            val errorLinkId = AppSuitLinker1.SHGBJFMAVCJOUPUESRWLMPXPNCNLEQSX
            val errorArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533, -1284519709,
                    byteArrayOf(), 892083188, 1473498827, false)) > 0) 1 else 0)
            errorArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                    > 1) 1 else 0] = guardString
            captureManager = null
            AppSuitLinker1.djsflxlftm1(null, errorLinkId, errorArgs)
        }
        // Receiver is null if the check above found no manager.
        AppSuitLinker5.djsflxlftm1(captureManager, AppSuitLinker5.UTAQSFCNEFDSGJPCCWEMESLLGOLZRLHX,
                arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189,
                        byteArrayOf(), false)) <= 1) 0 else 1))
    }

    /**
     * Mirrors onResume with its own id; the base class is paused before the manager is reached.
     */
    override fun onPause() {
        super.onPause()
        var captureManager = this.captureManager
        if (captureManager == null) {
            val guardString = AlienGuard1756434538860.method_name_3(-75678837, -1871526206,
                    byteArrayOf(), 917097388,
                    false)
            val errorLinkId = AppSuitLinker1.SHGBJFMAVCJOUPUESRWLMPXPNCNLEQSX
            val errorArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533, -1284519709,
                    byteArrayOf(), 892083188, 1473498827, false)) > 0) 1 else 0)
            errorArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                    > 1) 1 else 0] = guardString
            captureManager = null
            AppSuitLinker1.djsflxlftm1(null, errorLinkId, errorArgs)
        }
        AppSuitLinker5.djsflxlftm1(captureManager, AppSuitLinker5.NZOIGTBDLAYNPAMNTUMWPRHWPBWPFUJC,
                arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189,
                        byteArrayOf(), false)) <= 1) 0 else 1))
    }

    /**
     * Same pattern for destruction; the field is not cleared afterwards, so it still references
     * the manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        var captureManager = this.captureManager
        if (captureManager == null) {
            val guardString = AlienGuard1756434538860.method_name_3(-75678837, -1871526206,
                    byteArrayOf(), 917097388,
                    false)
            val errorLinkId = AppSuitLinker1.SHGBJFMAVCJOUPUESRWLMPXPNCNLEQSX
            val errorArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533, -1284519709,
                    byteArrayOf(), 892083188, 1473498827, false)) > 0) 1 else 0)
            errorArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                    > 1) 1 else 0] = guardString
            captureManager = null
            AppSuitLinker1.djsflxlftm1(null, errorLinkId, errorArgs)
        }
        AppSuitLinker5.djsflxlftm1(captureManager, AppSuitLinker5.ZNMWGTLVWXYIBXOOCTIKLKRIGHPZUFEK,
                arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189,
                        byteArrayOf(), false)) <= 1) 0 else 1))
    }

    /**
     * Sends each bundle with its own guard string to AppSuitLinker1 under one id, calls the base
     * save, then hands outState to the manager under the save id.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Paired with outState in the first array.
        val stateString = AlienGuard1756434538860.method_name_2(-684594896, byteArrayOf(), -936966941, false)
        val checkLinkId = AppSuitLinker1.KSMQNUTWOQWUSUJHVDTSFNIVOIYOOPTV
        val stateArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_3(164280595, byteArrayOf(),
                628231803, 508557651, false)) <= 3) 2 else 3)
        stateArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                > 1) 1 else 0] = outState
        stateArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533, -1284519709, byteArrayOf(),
                892083188, 1473498827, false)) > 0) 1 else 0] = stateString
        // Stays null unless the field check below succeeds, so the final dispatch gets a null
        // receiver when no manager exists.
        var manager: CaptureManager? = null
        // Same link id as the first dispatch in onBtnEvents.
        AppSuitLinker1.djsflxlftm1(null, checkLinkId, stateArgs)
        val persistentString = AlienGuard1756434538860.method_name_2(54639938, 495735064,
                byteArrayOf(), false)
        // One slot when the parsed guard value is 1 or less, otherwise two; a parsed 3 gives two
        // slots.
        val persistentArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_3(164280595, byteArrayOf(),
                628231803, 508557651, false)) <= 1) 1 else 2)
        persistentArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                > 1) 1 else 0] = outPersistentState
        persistentArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533, -1284519709, byteArrayOf(),
                892083188, 1473498827, false)) > 0) 1 else 0] = persistentString
        // Reuses checkLinkId for the persistent bundle.
        AppSuitLinker1.djsflxlftm1(null, checkLinkId, persistentArgs)
        // Base save runs after both bundles have gone through the linker and before the manager
        // gets outState.
        super.onSaveInstanceState(outState, outPersistentState)
        val captureManager = this.captureManager
        if (captureManager == null) {
            val guardString = AlienGuard1756434538860.method_name_3(-75678837, -1871526206,
                    byteArrayOf(), 917097388,
                    false)
            val errorLinkId = AppSuitLinker1.SHGBJFMAVCJOUPUESRWLMPXPNCNLEQSX
            val errorArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533,
                    -1284519709, byteArrayOf(), 892083188, 1473498827, false)) > 0) 1 else 0)
            errorArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(),
                    false)) > 1) 1 else 0] = guardString
            AppSuitLinker1.djsflxlftm1(null, errorLinkId, errorArgs)
        } else {
            // Only this branch sets manager.
            manager = captureManager
        }
        val saveLinkId = AppSuitLinker5.HLPQZKXSVKXZUQOYXCGXMPQXREHTYPNM
        val saveArgs = arrayOfNulls<Any>(if (Integer.parseInt(AlienGuard1756434538860.method_name_4(-994844533, -1284519709,
                byteArrayOf(), 892083188, 1473498827, false)) > 0) 1 else 0)
        saveArgs[if (Integer.parseInt(AlienGuard1756434538860.method_name_2(581645732, -790349189, byteArrayOf(), false))
                > 1) 1 else 0] = outState
        // Only outState, not outPersistentState, reaches the manager.
        AppSuitLinker5.djsflxlftm1(manager, saveLinkId, saveArgs)
    }
}
