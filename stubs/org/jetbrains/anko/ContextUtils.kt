/*
 * Stand-in for Anko commons (org.jetbrains.anko:anko-commons, not served): the one helper the app
 * calls, Context.runOnUiThread, which runs the block on the main thread.
 */
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
