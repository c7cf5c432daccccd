/*
 * Broadcast receiver that reads the payload string extra from a non-null intent and ignores a null
 * intent.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Example of receiving silent push
 *
 */
class SilentPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val payload = intent.getStringExtra(".extra.payload")
        }
    }
}
