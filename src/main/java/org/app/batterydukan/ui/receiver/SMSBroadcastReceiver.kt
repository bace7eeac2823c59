/*
 * Handles SMS Retriever broadcasts: on success it finds the first six-digit run in the message and
 * hands it to the registered OtpListener, and on timeout it notifies that listener. A listener
 * must be set before the broadcast arrives, or a received message is only logged.
 */
package org.app.batterydukan.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Matcher
import java.util.regex.Pattern

import timber.log.Timber

class SMSBroadcastReceiver : BroadcastReceiver() {

    @JvmField
    var listener: OtpListener? = null

    fun setListener(receiver: OtpListener) {
        this.listener = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    var message: String = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    Timber.d("OTP_Message -----------------  received--------------------")
                    if (listener != null) {
                        // The OTP is the first 6-digit number in the message
                        val p: Pattern = Pattern.compile("\\d{6}")
                        val m: Matcher = p.matcher(message)
                        // A message like "Code 482913, valid 10 min" yields "482913"; with no
                        // six-digit run the listener is not called.
                        if (m.find()){
                            message = m.group(0)
                            listener?.onOtpReceived(message)
                        }
                        Timber.d("OTP-Receiver -----------------  received--------------------")
                    }
                }
                // Any other status code is ignored.
                CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
            }
        }
    }

    interface OtpListener {
        fun onOtpReceived(otp: String)
        fun onTimeout()
    }
}
