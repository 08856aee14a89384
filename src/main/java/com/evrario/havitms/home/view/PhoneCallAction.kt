package com.evrario.havitms.home.view

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with a phone number filled in. */
class PhoneCallAction(private val context: Context, private val phone: String) {
    fun call() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
