/*
 * Records audio to one MP3 file. onCreate builds the layout, wires a start and a stop button, then
 * creates a recorder for test.mp3 in an mp3 folder under SoftApplication.PackageFile. The buttons
 * and onDestroy share the one mRecorder, and its IOExceptions are only printed.
 */
package com.quavabex.kfzvnig.smallclass

import android.os.Bundle
import android.widget.Button

import cn.com.dordaza.bifu.R
import cn.com.dordaza.bifu.smallclass.util.BaseActivity
import cn.com.dordaza.bifu.utils.SoftApplication

import com.czt.mp3recorder.MP3Recorder

import java.io.File
import java.io.IOException

class SmallClass : BaseActivity() {
    private var mRecorder: MP3Recorder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smallclass)
        initview()
        initdata()
    }

    private fun initdata() {
        // PackageFile already ends in a separator, so this is its File/mp3/ subfolder.
        val file = File(SoftApplication.PackageFile + "mp3/")
        if (!file.exists()) {
            file.mkdirs()
        }

        mRecorder = MP3Recorder(File(file, "test.mp3"))
    }

    private fun initview() {
        // Safe calls mean that a missing button, or a click before initdata has run, does nothing.
        findViewById<Button>(R.id.btn_start)?.setOnClickListener {
            try {
                mRecorder?.start()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        findViewById<Button>(R.id.btn_end)?.setOnClickListener {
            try {
                mRecorder?.stop()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        try {
            mRecorder?.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}
