package com.evtanex.nova.core.ui

import android.content.*
import android.net.Uri
import android.os.Handler
import android.widget.Toast

/** Shows [text] briefly; safe from any thread (posted to the main looper). */
fun Context.toast(text: String) = Handler(mainLooper).post { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }

fun Context.openExternalWebsite(url: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
