/*
 * Passes phone call-state changes to a Listener as a boolean, true while ringing or off hook, from
 * construction until uninit.
 */
package unnamed

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/** Watches the phone's call state until uninit: ringing or off hook is a call. */
class PhoneStatusMonitor(context: Context, private val listener: Listener) {
    private val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val callStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) =
            listener.onCallStateChanged(state != TelephonyManager.CALL_STATE_IDLE)
    }

    init {
        // Listening starts with construction, so creating a monitor is enough to start it.
        telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * Until this runs, the TelephonyManager keeps calling the listener.
     */
    fun uninit() = telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE)

    interface Listener {
        fun onCallStateChanged(isCalling: Boolean)
    }
}
