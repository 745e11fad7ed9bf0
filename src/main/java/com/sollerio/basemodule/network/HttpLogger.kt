package com.sollerio.basemodule.network

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Set as the network logger at BODY level, so full headers and bodies arrive here.
 */
class HttpLogger : HttpLoggingInterceptor.Logger {

    // Log output is discarded.
    override fun log(message: String) {
    }
}
