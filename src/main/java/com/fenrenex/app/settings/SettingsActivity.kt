/*
 * Hosts the settings screen: onCreate inflates its layout and makes the toolbar the action bar,
 * with the title hidden and an up arrow shown. The companion builds the explicit intent that start
 * launches.
 */
package com.fenrenex.app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R

class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // The toolbar is found by an id from the io.intercom SDK's R class, so activity_settings
        // must contain a view with that id.
        setSupportActionBar(findViewById<Toolbar>(io.intercom.android.sdk.R.id.toolbar))

        // The non-null assertion depends on setSupportActionBar having run just above.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(getIntent(context))
        }

        fun getIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }

        /**
         * Builds the same intent as getIntent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
