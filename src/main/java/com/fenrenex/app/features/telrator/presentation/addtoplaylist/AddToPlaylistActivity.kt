/*
 * Hosts the add-to-playlist screen by wiring a view model to a UI binder. onCreate reads the
 * params from the intent extras and builds the screen's subcomponent with a module that carries
 * them. It then injects the binder and view model, and only after that connects them: view model
 * states go to binder.render, and binder events go to viewModel.bind. onDestroy undoes both links.
 * Callers launch the screen through the companion start method, which stores the params under
 * TRACKS_KEY.
 */
package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.core.di.view.viewComponent
import com.fenrenex.app.core.utils.rx.plusAssign
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AddToPlaylistActivity : AppCompatActivity() {

    @Inject lateinit var binder: AddToPlaylistUiBinder
    @Inject lateinit var viewModel: AddToPlaylistViewModel
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_to_playlist)

        val builder = viewComponent(this)
            .addToPlaylistScreen()
        // The params must have been put by start or createIntent; if the extra is absent, onCreate
        // fails on this line.
        val addToPlaylistParams = checkNotNull(intent?.extras?.getSerializable(TRACKS_KEY) as AddToPlaylistParams)
        builder
            .module(AddToPlaylistModule(this, addToPlaylistParams))
            .build()
            .inject(this)


        // This must come after inject, because binder and viewModel are lateinit and throw if they
        // are read before injection.
        disposables += viewModel.states
            .subscribe {
                binder.render(it)
            }
        viewModel.bind(binder.allEvents())
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the state subscription, so render is no longer called on a destroyed
        // view, and the container can still be reused.
        disposables.clear()
        viewModel.unBind()
    }

    companion object {
        const val TRACKS_KEY = "tracks"

        fun start(context: Context, params: AddToPlaylistParams) {
            context.startActivity(createIntent(context, params))
        }

        private fun createIntent(context: Context, params: AddToPlaylistParams): Intent {
            return Intent(context, AddToPlaylistActivity::class.java)
                .apply { putExtra(TRACKS_KEY, params) }
        }
    }
}
