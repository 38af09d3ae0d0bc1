package com.fenrenex.app.features.telrator.presentation.telrator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.core.di.view.viewComponent
import com.fenrenex.app.core.utils.rx.plusAssign
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.Trigger
import com.fenrenex.app.util.showErrorToast
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The page of one own playlist: the view model's states are rendered by the binder, its one-off
 * triggers close the page or show an error.
 */
class TelraTorActivity : AppCompatActivity() {

    @Inject internal lateinit var viewModel: TelraTorViewModel
    @Inject lateinit var binder: TelraTorUiBinder
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binder looks its views up when it is built, so the content is set before injection.
        setContentView(R.layout.activity_personal_playlist)
        val playlistId = checkNotNull(intent.getStringExtra(PLAYLIST_ID_KEY))
        viewComponent(this)
            .telraTorScreen()
            .module(TelraTorScreenModule(playlistId, this))
            .build()
            .inject(this)

        disposables += viewModel.states.subscribe { binder.render(it) }
        disposables += viewModel.triggers.subscribe(::handle)
        viewModel.bind(binder.events())
    }

    private fun handle(trigger: Trigger) {
        when (trigger) {
            Trigger.Exit, Trigger.PlaylistDeleted -> finish()
            Trigger.UnknownError -> showErrorToast(getString(R.string.personal_playlist_load_failed))
            Trigger.FailedToDeletePlaylist -> showErrorToast(getString(R.string.personal_playlist_delete_failed))
            Trigger.FailedToRenamePlaylist -> showErrorToast(getString(R.string.personal_playlist_rename_failed))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        viewModel.unBind()
    }

    companion object {
        private const val PLAYLIST_ID_KEY = "playlistId"

        fun start(context: Context, playlistId: String) {
            context.startActivity(Intent(context, TelraTorActivity::class.java).putExtra(PLAYLIST_ID_KEY, playlistId))
        }
    }
}
