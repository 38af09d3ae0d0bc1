/*
 * Hosts the settings screen in a layout with a toolbar and closes when the toolbar's up button is
 * pressed. The screen is drawn edge to edge, with system-bar insets applied as padding to the
 * fragment container.
 */
package com.fenrenex.app.features.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.base.BaseActivity
import com.fenrenex.app.R
import app.common.SystemBarsHelper

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, ahead of any content being set.
        SystemBarsHelper.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById(R.id.toolbar))

        val container = findViewById<View>(R.id.fragmentContainer)
        SystemBarsHelper.applyWindowInsetsPadding(container)

        supportActionBar?.apply {
            this.setDisplayShowTitleEnabled(false)
            this.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes this activity instead of navigating to a parent. Other items go to
        // the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
