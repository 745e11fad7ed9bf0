/*
 * Displays the fixed activity_qaactivity layout when created and adds no data loading or other
 * behaviour.
 */
package com.sollerio.news.newpublish.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sollerio.news.R

class QAActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qaactivity)
    }
}
