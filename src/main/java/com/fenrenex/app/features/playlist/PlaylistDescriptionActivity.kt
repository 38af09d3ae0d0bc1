/*
 * Shows one playlist passed in the launching intent: its title, optional curator, short and long
 * descriptions, and photo credit. The activity only renders. It injects a
 * PlaylistDescriptionPresenter and hands itself over in onCreate once playlist is set. The
 * presenter then pushes values through the View setters and reports load errors through showError,
 * and onDestroy unbinds it.
 */
package com.fenrenex.app.features.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.fenrenex.app.R
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_playlist_description.*

import javax.inject.Inject

class PlaylistDescriptionActivity : AppCompatActivity(), PlaylistDescriptionPresenter.View {

    /**
     * The presenter reads this in bindView, so it must be assigned from the intent before bindView
     * runs; reading it earlier throws because it is lateinit.
     */
    override lateinit var playlist: Playlist

    @Inject
    internal lateinit var presenter: PlaylistDescriptionPresenter

    companion object {
        private const val KEY_PLAYLIST_INFORMATION = "KEY_PLAYLIST_INFORMATION"

        /**
         * The playlist travels as a serializable intent extra under KEY_PLAYLIST_INFORMATION and
         * is read back in onCreate.
         */
        fun start(context: Context, playlist: Playlist) {
            val intent = Intent(context, PlaylistDescriptionActivity::class.java)
            intent.putExtra(KEY_PLAYLIST_INFORMATION, playlist)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Injection has to come before bindView below, since presenter is lateinit.
            createViewComponent(this).inject(this)
            setContentView(R.layout.activity_playlist_description)
            // The toolbar comes from the layout set just above, so setContentView must run first;
            // the built-in title is hidden because setTitle writes into toolbar_title instead.
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            playlist = intent.getSerializableExtra(KEY_PLAYLIST_INFORMATION) as Playlist
            presenter.bindView(this)
        }

    override fun onDestroy() {
        // Disposes the annotation request so its callbacks no longer reach this activity after it
        // is destroyed.
        presenter.unbindView()
        super.onDestroy()
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun setTitle(title: String) {
        // Marquee scrolling needs the view selected and single-line
        toolbar_title.ellipsize = TextUtils.TruncateAt.MARQUEE
        toolbar_title.text = title
        toolbar_title.isSelected = true
        toolbar_title.setSingleLine(true)
    }

    /**
     * The presenter calls this only when the playlist has a curator.
     */
    override fun showCurator() {
        curator_avatar.visibility = View.VISIBLE
        curator_name.visibility = View.VISIBLE
        curator_functions.visibility = View.VISIBLE
    }

    override fun setCuratorAvatarUrl(avatarUrl: String) {
        Picasso.with(this)
            .load(avatarUrl)
            .placeholder(R.color.shark)
            .into(curator_avatar)
    }

    override fun setCuratorName(name: String) {
        curator_name.text = name
    }

    override fun setCuratorFunctions(curatorFunctions: String) {
        curator_functions.text = curatorFunctions
    }

    override fun setSummary(summary: String) {
        description_short.text = summary
    }

    override fun setDescription(description: String) {
        description_long.text = description
        description_long.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setAnnotation(annotation: String) {
        // Inserts the annotation into the playlist_photo_credit format string.
        image_credit.text = getString(R.string.playlist_photo_credit, annotation)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow finishes this activity and consumes the event; other items fall
        // through to the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
