/*
 * Builds ViewAllByCategoryViewModel from the injected API service and scheduler provider, plus a
 * category type set on the factory after injection. categoryItemType must be assigned before
 * create runs, or lateinit access throws.
 */
package com.fenrenex.app.features.browse.category.presentation.viewall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import javax.inject.Inject

@PerView
class ViewAllByCategoryViewModelFactory @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val baseSchedulerProvider: BaseSchedulerProvider
) : ViewModelProvider.Factory {

    lateinit var categoryItemType: String

    /**
     * Returns this view model whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ViewAllByCategoryViewModel(categoryItemType, fenrenexAPIService, baseSchedulerProvider) as T
    }
}
