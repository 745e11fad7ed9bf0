/*
 * Replaces the default zxing capture layout with its own layout, which must contain a
 * DecoratedBarcodeView with id zxing_barcode_scanner. CaptureActivity drives scanning through the
 * returned view, and the back button only finishes the activity.
 */
package com.sollerio.news.scan

import android.view.View
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.sollerio.news.R

/**
 * 扫一扫：zxing的扫码界面，加上返回按钮和提示文字
 */
class CustomCaptureActivity : CaptureActivity() {

    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.activity_custom_capture)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        return findViewById(R.id.zxing_barcode_scanner)
    }
}
