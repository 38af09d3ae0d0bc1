package com.fenrenex.app.features.browse.category.presentation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenrenex.app.R
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutFragment
import com.fenrenex.app.features.browse.category.presentation.page.albums.AlbumsFragment
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsFragment
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsFragment
import com.fenrenex.app.features.browse.category.presentation.page.works.CompositionsFragment

/**
 * One tab per page that the presenter lists, in that order.
 */
class BrowseCategoryPageAdapter(
        fm: FragmentManager,
        private val context: Context,
        private val browseCategoryId: String,
        private val browseCategoryName: String,
        private val browseCategoryType: String,
        private val pages: List<BrowseCategoryPage>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = when (pages[position]) {
        BrowseCategoryPage.About -> AboutFragment.newInstance(browseCategoryId)
        BrowseCategoryPage.Works -> CompositionsFragment.newInstance(browseCategoryId, browseCategoryName)
        BrowseCategoryPage.Recordings -> RecordingsFragment.newInstance(browseCategoryId, browseCategoryType)
        BrowseCategoryPage.Albums -> AlbumsFragment.newInstance(browseCategoryId)
        BrowseCategoryPage.Concerts -> ConcertsFragment()
    }

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(when (pages[position]) {
        BrowseCategoryPage.About -> R.string.about
        BrowseCategoryPage.Works -> R.string.compositions
        BrowseCategoryPage.Recordings -> R.string.recordings
        BrowseCategoryPage.Albums -> R.string.albums
        BrowseCategoryPage.Concerts -> R.string.concerts
    })

    /**
     * A page that isn't listed falls back to the first tab.
     */
    fun getPositionOfTab(page: BrowseCategoryPage) = pages.indexOf(page).coerceAtLeast(0)
}
