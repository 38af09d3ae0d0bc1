package com.fenrenex.app.features.gch.presentation

import androidx.fragment.app.Fragment

/** The live-concerts screen that the view component injects; its top-level helpers stand in GchFragment.kt. */
class GchFragment : Fragment()
