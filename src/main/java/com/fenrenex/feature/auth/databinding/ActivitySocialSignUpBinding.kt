package com.fenrenex.feature.auth.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.fenrenex.app.R

/** View binding of activity_social_auth: the progress shown while a social sign-in runs. */
class ActivitySocialSignUpBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySocialSignUpBinding(inflater.inflate(R.layout.activity_social_auth, null) as LinearLayout)
    }
}
