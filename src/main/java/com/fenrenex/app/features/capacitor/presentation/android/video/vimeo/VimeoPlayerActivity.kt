package com.fenrenex.app.features.capacitor.presentation.android.video.vimeo

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.injection.BaseVideoPlayerActivity
import app.injection.VideoInformation
import app.ui.binding.VideoPlayerBinding

/**
 * Plays the Vimeo video of the [VideoInformation] passed to [playVideo] in Vimeo's web player,
 * full screen, with an exit button that fades in on each touch.
 */
class VimeoPlayerActivity : BaseVideoPlayerActivity() {

    private lateinit var binding: VideoPlayerBinding

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setImmersive()

        binding.exitButton.setOnClickListener { finish() }
        binding.exitButton.restartFade()
        binding.webView.setOnTouchListener { _, _ ->
            binding.exitButton.restartFade()
            false
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
    }

    override fun playVideo(videoInformation: VideoInformation) {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    presenter.reportLoadFailure(videoInformation, IllegalStateException("Vimeo error: ${error.description}"))
                }
            }
        }
        val start = videoInformation.startTimestamp ?: 0
        binding.webView.loadUrl("https://player.vimeo.com/video/${videoInformation.videoHash}?autoplay=1#t=${start}s")
    }
}
