package bindings

import androidx.viewbinding.ViewBinding

/**
 * A view holder over one inflated layout; getRoot() is the layout's root view.
 */
interface LayoutBinding : ViewBinding
