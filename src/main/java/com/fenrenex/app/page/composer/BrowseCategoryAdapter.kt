/*
 * Supplies the pages of a browse-category pager, where the recordings page always exists and the
 * compositions and albums pages appear only when their flags are set. getItem and getPageTitle
 * turn a pager position into a tab constant through getTabForPosition, then build a fragment or a
 * title for that tab; getPositionOfTab maps the other way.
 */
package com.fenrenex.app.page.composer

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenrenex.app.R
import com.fenrenex.app.page.composer.albums.AlbumsFragment
import com.fenrenex.app.page.composer.compositions.CompositionsFragment
import com.fenrenex.app.page.composer.recordings.RecordingsFragment

class BrowseCategoryAdapter(
        fm: FragmentManager,
        private val context: Context,
        private val browseCategoryId: String,
        private val browseCategoryName: String,
        private val browseCategoryType: String,
        private val hasWorks: Boolean,
        private val hasAlbums: Boolean) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = when (getTabForPosition(position)) {
        BrowseCategoryPresenter.View.PAGE_COMPOSITIONS -> {
            CompositionsFragment.newInstance(browseCategoryId, browseCategoryName)
        }
        BrowseCategoryPresenter.View.PAGE_RECORDINGS -> {
            RecordingsFragment.newInstance(browseCategoryId, browseCategoryType)
        }
        BrowseCategoryPresenter.View.PAGE_ALBUMS -> {
            AlbumsFragment.newInstance(browseCategoryId)
        }
        else -> throw IllegalStateException("Unknown position: $position")
    }

    /**
     * Recordings always count as one page; for example, hasWorks false and hasAlbums true gives 2
     * pages, recordings then albums.
     */
    override fun getCount() = when {
        hasWorks && hasAlbums -> 3
        !hasWorks && !hasAlbums -> 1
        else -> 2 // compositions OR albums are missing
    }

    override fun getPageTitle(position: Int): CharSequence = when (getTabForPosition(position)) {
        BrowseCategoryPresenter.View.PAGE_COMPOSITIONS -> context.getString(R.string.compositions)
        BrowseCategoryPresenter.View.PAGE_RECORDINGS -> context.getString(R.string.recordings)
        BrowseCategoryPresenter.View.PAGE_ALBUMS -> context.getString(R.string.albums)
        else -> throw IllegalStateException("Unknown position: $position")
    }

    /**
     * Maps a tab constant back to a pager position; for example, with hasWorks true and hasAlbums
     * false recordings gives 1, and with neither flag set recordings and albums both give 0.
     */
    fun getPositionOfTab(tab: Int) = when (tab) {
        BrowseCategoryPresenter.View.PAGE_COMPOSITIONS -> {
            0
        }
        BrowseCategoryPresenter.View.PAGE_RECORDINGS -> {
            if (hasWorks) 1 else 0
        }
        BrowseCategoryPresenter.View.PAGE_ALBUMS -> {
            when {
                hasWorks && hasAlbums -> 2
                !hasWorks && !hasAlbums -> 0
                else -> 1
            }
        }
        else -> throw IllegalStateException("Unknown tab: $tab")
    }

    /**
     * Position 2 is reached only when getCount is 3, so it is always albums; without works every
     * tab shifts down by one, so recordings takes position 0.
     */
    private fun getTabForPosition(position: Int) = when (position) {
        0 -> if (hasWorks) BrowseCategoryPresenter.View.PAGE_COMPOSITIONS else BrowseCategoryPresenter.View.PAGE_RECORDINGS
        1 -> if (hasWorks) BrowseCategoryPresenter.View.PAGE_RECORDINGS else BrowseCategoryPresenter.View.PAGE_ALBUMS
        2 -> BrowseCategoryPresenter.View.PAGE_ALBUMS
        else -> throw IllegalStateException("Unknown position: $position")
    }
}
