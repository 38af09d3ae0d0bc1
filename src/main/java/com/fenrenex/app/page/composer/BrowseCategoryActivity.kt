/*
 * Shows one browse category, either an artist-type category or another kind such as a genre, with
 * a header, a tabbed view pager of pages and a radio button above a player layout. The companion
 * builds launch intents whose extras onCreate reads into the overridden View properties. onCreate
 * then fills the header and binds the presenter, which drives the screen through the View
 * callbacks here. Those properties must be set before bindView so the presenter can read them.
 * showWorksAndRecordings must run before selectPage, because only it creates worksAdapter.
 */
package com.fenrenex.app.page.composer

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.fenrenex.app.R
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.browse.BrowseFragment
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.PlayerActivity
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.util.ImageServiceUtil
import com.fenrenex.app.util.StringUtil
import com.fenrenex.app.util.showErrorToast
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_artist_profile.*

import javax.inject.Inject

class BrowseCategoryActivity : PlayerActivity(), BrowseCategoryPresenter.View {
    companion object {
        /**
         * Extra keys shared by the intent builders and onCreate; the id key's string value differs
         * from its constant's name, so senders must use the constant.
         */
        const val KEY_BROWSE_CATEGORY_ID = "artist_id"
        const val KEY_BROWSE_CATEGORY_NAME = "KEY_BROWSE_CATEGORY_NAME"
        const val KEY_BROWSE_CATEGORY_TYPE = "KEY_BROWSE_CATEGORY_TYPE"
        /**
         * onCreate reads this as a string ArrayList only when present; without it the header shows
         * no functions.
         */
        const val KEY_ARTIST_FUNCTIONS = "KEY_ARTIST_FUNCTIONS"
        const val KEY_SELECT_PAGE = "KEY_SELECT_PAGE"
        const val KEY_BROWSE_CATEGORY_IMAGE = "KEY_BROWSE_CATEGORY_IMAGE"

        fun startForArtist(context: Context, id: String, artistName: String, browserCategoryType: String) {
            context.startActivity(createIntentForArtist(context, id, artistName, browserCategoryType = browserCategoryType))
        }

        fun startForOtherBrowseCategory(context: Context, id: String, browseCategoryName: String, browserCategoryType: String, browseCategoryImage: String) {
            context.startActivity(createIntentForOtherBrowseCategories(context, id, browseCategoryName, browserCategoryType, browseCategoryImage))
        }

        /**
         * A null selectPage leaves KEY_SELECT_PAGE out, so onCreate keeps selectPage null instead
         * of reading a default.
         */
        fun createIntentForArtist(context: Context, id: String?, artistName: String, selectPage: Int? = null, browserCategoryType: String): Intent {
            val intent = Intent(context, BrowseCategoryActivity::class.java)
            intent.putExtra(KEY_BROWSE_CATEGORY_ID, id)
            intent.putExtra(KEY_BROWSE_CATEGORY_NAME, artistName)
            intent.putExtra(KEY_BROWSE_CATEGORY_TYPE, browserCategoryType)
            if (selectPage != null) intent.putExtra(KEY_SELECT_PAGE, selectPage)
            return intent
        }

        /**
         * Unlike the artist builder, this one adds the image extra, whose presence lets
         * showHeaderInfo load a category avatar.
         */
        private fun createIntentForOtherBrowseCategories(context: Context, id: String, browseCategoryName: String, browserCategoryType: String, browseCategoryImage: String): Intent {
            val intent = Intent(context, BrowseCategoryActivity::class.java)
            intent.putExtra(KEY_BROWSE_CATEGORY_ID, id)
            intent.putExtra(KEY_BROWSE_CATEGORY_NAME, browseCategoryName)
            intent.putExtra(KEY_BROWSE_CATEGORY_TYPE, browserCategoryType)
            intent.putExtra(KEY_BROWSE_CATEGORY_IMAGE, browseCategoryImage)
            return intent
        }
    }

    @Inject
    internal lateinit var presenter: BrowseCategoryPresenter

    @Inject
    internal lateinit var analyticsTracker: BaseAnalyticsTracker

    /**
     * Stays null until the asynchronous connection in onCreate reports back.
     */
    private var mediaControllerCompat: MediaControllerCompat? = null
    private var browseCategoryImage: String? = null
    private val mediaControllerConnector = MediaControllerConnector()
    /**
     * Overrides of the presenter's View contract, assigned from the intent in onCreate before
     * presenter.bindView.
     */
    override lateinit var browseCategoryName: String
    override lateinit var browseCategoryId: String
    override lateinit var browseCategoryType: String
    override var selectPage: Int? = null

    /**
     * Assigned only in showWorksAndRecordings; calling selectPage earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var worksAdapter: BrowseCategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because presenter and analyticsTracker are used later in
        // onCreate and in onResume.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_artist_profile)
        // The controller arrives through the callback, and start_radio receives it there rather
        // than in onCreate.
        mediaControllerConnector.connectActivityToMediaController(this, object : MediaControllerConnector.OnConnectedListener {
            override fun onConnected(compat: MediaControllerCompat) {
                mediaControllerCompat = compat
                start_radio.setMediaControllerCompat(compat)
            }
        })
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""

        collapsing_toolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar)
        val collapsedAppBarTypeface = ResourcesCompat.getFont(this, R.font.gt_eesti_pro_display_medium)
        collapsing_toolbar.setCollapsedTitleTypeface(collapsedAppBarTypeface)

        browseCategoryType = intent.getStringExtra(KEY_BROWSE_CATEGORY_TYPE)
        browseCategoryId = intent.getStringExtra(KEY_BROWSE_CATEGORY_ID)
        browseCategoryName = intent.getStringExtra(KEY_BROWSE_CATEGORY_NAME)
        val artistFunctions = mutableListOf<String>()
        if (intent.hasExtra(KEY_ARTIST_FUNCTIONS)) {
            intent.getStringArrayListExtra(KEY_ARTIST_FUNCTIONS)?.let { artistFunctions.addAll(it) }
        }
        // The hasExtra guard keeps selectPage null when absent; otherwise getIntExtra would return
        // its default of 0.
        if (intent.hasExtra(KEY_SELECT_PAGE)) {
            selectPage = intent.getIntExtra(KEY_SELECT_PAGE, 0)
        }
        if (intent.hasExtra(KEY_BROWSE_CATEGORY_IMAGE)) {
            browseCategoryImage = intent.getStringExtra(KEY_BROWSE_CATEGORY_IMAGE)
        }

        // avatarImage is null here, so an artist header shows only name and functions until
        // showHeaderInfo is called with an avatar.
        showHeaderInfo(browseCategoryImage, null, browseCategoryName, artistFunctions)

        // Placed after the extras are read so the presenter sees id, name and type.
        presenter.bindView(this)
        start_radio.setHostViewInfo(browseCategoryId, browseCategoryName)

        // Show the title and darken the up icon once the app bar is almost fully collapsed
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed). With a
                // range of 300, an offset of -295 gives 5, which is below 8, so the title appears.
                // An offset of -200 gives 100, which blanks it.
                if ((appBarLayout.totalScrollRange + verticalOffset) < 8) {
                    collapsing_toolbar.title = browseCategoryName
                    toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this@BrowseCategoryActivity, R.color.shark),
                            PorterDuff.Mode.SRC_ATOP)
                } else {
                    collapsing_toolbar.title = " "
                    toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this@BrowseCategoryActivity, R.color.white),
                            PorterDuff.Mode.SRC_ATOP)
                }
            }
        })
    }

    /**
     * The id passed in replaces the intent's id, so the adapter, analytics and later calls all use
     * this value.
     */
    override fun showWorksAndRecordings(id: String, hasWorks: Boolean, hasAlbums: Boolean) {
        if (hasWorks) displayRadioButton()

        // Tabs stay hidden unless at least one page type exists.
        if (hasWorks || hasAlbums) {
            tab_layout.visibility = View.VISIBLE
        }

        browseCategoryId = id

        worksAdapter = BrowseCategoryAdapter(supportFragmentManager, this, browseCategoryId, browseCategoryName, browseCategoryType, hasWorks, hasAlbums)
        view_pager.adapter = worksAdapter
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                trackViewPagerPageVisited(position)
            }
        })
        tab_layout.setupWithViewPager(view_pager)

        // Styling must follow setupWithViewPager, since the tab views exist only after that call.
        setTabLayoutStyle(tab_layout)
    }

    override fun selectPage(tab: Int) {
        // The adapter converts a tab identifier to a pager position, which depends on which pages
        // it holds; false jumps without animation.
        val position = worksAdapter.getPositionOfTab(tab)
        view_pager.setCurrentItem(position, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen records the profile visit and the
        // current page again.
        analyticsTracker.trackProfileVisited(browseCategoryId)
        trackViewPagerPageVisited(view_pager.currentItem)
    }

    private fun trackViewPagerPageVisited(position: Int) {
        // Only positions 0 and 1 are tracked, as compositions and recordings, whatever pages the
        // adapter actually holds.
        when (position) {
            0 -> analyticsTracker.trackProfileCompositionsVisited(browseCategoryId)
            1 -> analyticsTracker.trackProfileRecordingsVisited(browseCategoryId)
        }
    }

    override fun onDestroy() {
        // Disconnecting before super.onDestroy releases the controller connection while the
        // activity is still valid.
        mediaControllerConnector.disconnectFromMediaController()
        super.onDestroy()
    }

    override fun showHeaderInfo(browseCategoryImage: String?, avatarImage: ApiImage?, browseCategoryName: String, artistFunctions: List<String>) {
        // Artist-type categories show a remote avatar and functions. Other types show a generated
        // image and a type label.
        if (BrowseFragment.CATEGORY_ARTISTS.contains(browseCategoryType)) {
            if (avatarImage != null) {
                // The "ensembles" type requests the ENSEMBLE image style; every other artist type
                // uses AVATAR.
                val style = if (browseCategoryType == "ensembles") ApiImage.Style.ENSEMBLE else ApiImage.Style.AVATAR
                Picasso.with(this).load(avatarImage.getUrl(getDisplayDensity(applicationContext), style))
                        .placeholder(R.drawable.artist_avatar_placeholder_large).into(browse_category_avatar)
            }
            if (artistFunctions.isNotEmpty()) {
                browse_category_function.text = StringUtil.printFunctions(artistFunctions, this)
            }
        } else {
            // The image string only gates the load; the URL comes from the category id and type,
            // not from the string.
            browseCategoryImage?.let {
                val imageUrl = ImageServiceUtil.getBrowseItemAvatarUrl(browseCategoryId, this, browseCategoryType)
                Picasso.with(this@BrowseCategoryActivity).load(imageUrl).placeholder(R.drawable.artist_avatar_placeholder_large).into(browse_category_avatar)
            }
            // Types other than these three get an empty label.
            browse_category_function.text = when (browseCategoryType) {
                "genres" -> resources.getString(R.string.genres)
                "instruments" -> resources.getString(R.string.instruments)
                "epochs" -> resources.getString(R.string.epochs)
                else -> ""
            }
        }
        browse_category_name.text = browseCategoryName
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        viewNoInternet.visibility = View.VISIBLE
        viewNoInternet.onRetryClickListener = onRetryClickListener
    }

    override fun hideNoInternetError() {
        viewNoInternet.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Back first collapses an open maxi player and only leaves the screen when none is open.
        if (players_layout.getState() == PlayersLayout.State.MAXIPLAYER) {
            players_layout.closeMaxiPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow finishes this activity instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setTabLayoutStyle(tabLayout: TabLayout) {
        val type = ResourcesCompat.getFont(this, R.font.gt_eesti_pro_display_medium)

        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        // The range 0..childCount is inclusive, so the last index is past the end. getChildAt
        // returns null there, and mapNotNull drops it.
        val tabViewChildren = (0..tabStrip.childCount).mapNotNull { tabStrip.getChildAt(it) }
        // The cast assumes every tab view is a ViewGroup; any other child would throw
        // ClassCastException.
        val tabViewChildrenViewGroups = tabViewChildren.map { it as ViewGroup }
        // The tab titles are TextViews nested inside each tab view
        val textViews = tabViewChildrenViewGroups
                .flatMap { group -> (0 until group.childCount).mapNotNull { group.getChildAt(it) } }
                .filterIsInstance<TextView>()
        textViews.forEach {
            it.setTypeface(type)
        }
    }

    override fun showError(error: RetrofitException) {
        // The exception supplies its own user-facing message, resolved with this activity as
        // context.
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun displayRadioButton() {
        // Called from showWorksAndRecordings when works exist; the button otherwise keeps its
        // layout visibility.
        start_radio.visibility = View.VISIBLE
    }
}
