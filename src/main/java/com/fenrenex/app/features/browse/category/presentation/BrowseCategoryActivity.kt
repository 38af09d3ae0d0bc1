/*
 * Shows one browse category, either an artist or another kind such as a genre, with a collapsing
 * header, a tabbed pager of pages and a radio start button. The companion's factories put the
 * category id, name, type and optional image or page into intent extras. onCreate builds the
 * injection component, reads those extras back and finishes if any required one is missing. It
 * then draws the header from intent data and binds the presenter. The presenter drives the screen
 * through the View callbacks; setupPages creates pageAdapter, so selectPage only works after it.
 */
package com.fenrenex.app.features.browse.category.presentation

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.fenrenex.app.R
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.common.presentation.views.play_button.ComposerRadioButton
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.viewComponent
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.app.core.utils.ImageServiceUtil
import com.fenrenex.app.core.utils.StringUtil
import com.fenrenex.app.core.utils.share.share
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.features.PlayerActivity
import com.fenrenex.app.features.browse.BrowseFragment
import com.fenrenex.app.features.browse.category.BrowseCategoryComponent
import com.fenrenex.app.features.browse.category.BrowseCategoryModule
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutContent
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutModel
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsContent
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsModel
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_artist_profile.*
import javax.inject.Inject

class BrowseCategoryActivity : PlayerActivity(), BrowseCategoryPresenter.View {

    /**
     * These are the extra names written by the factories below and read back in onCreate.
     * KEY_ARTIST_FUNCTIONS is read in onCreate, but no factory here writes it.
     */
    companion object {
        const val KEY_BROWSE_CATEGORY_TYPE = "KEY_BROWSE_CATEGORY_TYPE"
        const val KEY_BROWSE_CATEGORY_NAME = "KEY_BROWSE_CATEGORY_NAME"
        const val KEY_BROWSE_CATEGORY_ID = "artist_id"
        const val KEY_ARTIST_FUNCTIONS = "KEY_ARTIST_FUNCTIONS"
        const val KEY_BROWSE_CATEGORY_IMAGE = "KEY_BROWSE_CATEGORY_IMAGE"
        const val KEY_SELECT_PAGE = "KEY_SELECT_PAGE"

        /**
         * No image or page extra is added, so the header starts without an avatar and no page is
         * pre-selected.
         */
        fun startForArtist(context: Context, id: String, artistName: String, browserCategoryType: String) {
            context.startActivity(createIntentForArtist(context, id, artistName, browserCategoryType = browserCategoryType))
        }

        fun startForOtherBrowseCategory(
                context: Context,
                id: String,
                browseCategoryName: String,
                browserCategoryType: String,
                browseCategoryImage: String
        ) {
            context.startActivity(
                    createIntentForOtherBrowseCategories(context, id, browseCategoryName, browserCategoryType, browseCategoryImage)
            )
        }

        /**
         * A null id is still stored as an extra, and onCreate then finishes the activity. The page
         * extra is added only when selectPage is non-null, so hasExtra(KEY_SELECT_PAGE) means the
         * caller chose a page.
         */
        fun createIntentForArtist(
                context: Context,
                id: String?,
                artistName: String,
                selectPage: BrowseCategoryPage? = null,
                browserCategoryType: String
        ): Intent {
            return Intent(context, BrowseCategoryActivity::class.java).apply {
                putExtra(KEY_BROWSE_CATEGORY_ID, id)
                putExtra(KEY_BROWSE_CATEGORY_NAME, artistName)
                putExtra(KEY_BROWSE_CATEGORY_TYPE, browserCategoryType)
                if (selectPage != null) putExtra(KEY_SELECT_PAGE, selectPage)
            }
        }

        /**
         * In showHeaderInfo the image extra only decides whether an avatar is loaded; the URL
         * itself is built from the id and type.
         */
        fun createIntentForOtherBrowseCategories(
                context: Context,
                id: String,
                browseCategoryName: String,
                browserCategoryType: String,
                browseCategoryImage: String
        ): Intent {
            return Intent(context, BrowseCategoryActivity::class.java).apply {
                putExtra(KEY_BROWSE_CATEGORY_ID, id)
                putExtra(KEY_BROWSE_CATEGORY_NAME, browseCategoryName)
                putExtra(KEY_BROWSE_CATEGORY_TYPE, browserCategoryType)
                putExtra(KEY_BROWSE_CATEGORY_IMAGE, browseCategoryImage)
            }
        }
    }

    /**
     * This is assigned in onCreate, so reading it before then throws because it is lateinit.
     */
    lateinit var component: BrowseCategoryComponent

    @Inject lateinit var presenter: BrowseCategoryPresenter
    @Inject lateinit var analyticsTracker: BaseAnalyticsTracker

    /**
     * The connector hands over the controller later through a callback, so mediaControllerCompat
     * stays null until that happens.
     */
    private val mediaControllerConnector = MediaControllerConnector()
    private var mediaControllerCompat: MediaControllerCompat? = null

    /**
     * The models are lazy and scoped to this activity, so they are created on first update and
     * keep their content across configuration changes.
     */
    private val aboutModel by lazy { ViewModelProviders.of(this).get(AboutModel::class.java) }
    private val concertsModel by lazy { ViewModelProviders.of(this).get(ConcertsModel::class.java) }

    /**
     * These are filled from intent extras in onCreate, and setupPages may replace browseCategoryId
     * with the id the presenter supplies.
     */
    override lateinit var browseCategoryId: String
    override lateinit var browseCategoryType: String
    override lateinit var browseCategoryName: String
    /**
     * This stays null unless the intent carried KEY_SELECT_PAGE.
     */
    override var preRequestedPage: BrowseCategoryPage? = null
    private var browseCategoryImage: String? = null

    private lateinit var pageAdapter: BrowseCategoryPageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before anything uses presenter or analyticsTracker, and
        // setContentView has to come before any synthetic view reference below.
        component = viewComponent(this).browseCategoryScreenComponent()
                .module(BrowseCategoryModule(this))
                .build()
        component.inject(this)
        setContentView(R.layout.activity_artist_profile)
        // The callback stores the controller and also passes it to the radio button so the button
        // can control playback.
        mediaControllerConnector.connectActivityToMediaController(this) { mediaControllerCompat ->
            this.mediaControllerCompat = mediaControllerCompat
            findViewById<ComposerRadioButton>(R.id.start_radio)
                    .mediaControllerCompat = mediaControllerCompat
        }
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar being called on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""

        collapsing_toolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar)

        val typeface = ResourcesCompat.getFont(this, R.font.gt_eesti_pro_display_medium)
        collapsing_toolbar.setCollapsedTitleTypeface(typeface)

        val type = intent.getStringExtra(KEY_BROWSE_CATEGORY_TYPE)
        val id = intent.getStringExtra(KEY_BROWSE_CATEGORY_ID)
        val name = intent.getStringExtra(KEY_BROWSE_CATEGORY_NAME)

        // If any one of the three is missing the activity finishes, and the return leaves the
        // lateinit fields unassigned.
        if (type == null || id == null || name == null) {
            finish()
            return
        } else {
            browseCategoryType = type
            browseCategoryId = id
            browseCategoryName = name
        }

        // The header always gets a non-null list, which is empty when the extra is absent or null.
        val artistFunctions = ArrayList<String>()
        if (intent.hasExtra(KEY_ARTIST_FUNCTIONS)) {
            intent.getStringArrayListExtra(KEY_ARTIST_FUNCTIONS)?.let { artistFunctions.addAll(it) }
        }

        if (intent.hasExtra(KEY_SELECT_PAGE)) {
            // If the extra is present but null, the cast yields null and the page falls back to
            // Works.
            val selectPage = intent.getSerializableExtra(KEY_SELECT_PAGE) as BrowseCategoryPage?
            preRequestedPage = selectPage ?: BrowseCategoryPage.Works
        }

        if (intent.hasExtra(KEY_BROWSE_CATEGORY_IMAGE)) {
            browseCategoryImage = intent.getStringExtra(KEY_BROWSE_CATEGORY_IMAGE)
        }

        // The header is first drawn with a null avatar, and the presenter can call showHeaderInfo
        // again with one. Binding comes after the fields are set because the View interface
        // exposes them to the presenter.
        showHeaderInfo(browseCategoryImage, null, browseCategoryName, artistFunctions)
        presenter.bindView(this)

        // Show the title and a dark back arrow once the app bar is almost fully collapsed
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.totalScrollRange + verticalOffset < 8) {
                // Example: with totalScrollRange 400 and verticalOffset -395 the sum is 5, which
                // is below 8, so the title and the dark arrow are shown.
                collapsing_toolbar.title = browseCategoryName
                toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.shark), PorterDuff.Mode.SRC_ATOP)
            } else {
                collapsing_toolbar.title = " "
                toolbar.navigationIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
            }
        })
    }

    /**
     * The id from the presenter replaces the intent id before the radio info and the adapter use
     * it.
     */
    override fun setupPages(id: String, pageList: List<BrowseCategoryPage>, displayRadio: Boolean) {
        browseCategoryId = id
        if (displayRadio) {
            displayRadioButton()
            findViewById<ComposerRadioButton>(R.id.start_radio)
                    .setHostViewInfo(browseCategoryId, browseCategoryName)
        }

        pageAdapter = BrowseCategoryPageAdapter(supportFragmentManager, this, browseCategoryId, browseCategoryName, browseCategoryType, pageList)

        // Tabs are shown only when there are at least two pages; otherwise they keep the
        // visibility set in the layout.
        if (pageList.size > 1) {
            tab_layout.visibility = View.VISIBLE
        }
        view_pager.adapter = pageAdapter
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // This fires only on page changes, not for the initial page, which is why onResume
            // tracks the current item itself.
            override fun onPageSelected(position: Int) {
                trackViewPagerPageVisited(position)
            }
        })

        tab_layout.setupWithViewPager(view_pager)
    }

    override fun setArtistAboutData(aboutContent: AboutContent) {
        aboutModel.update(aboutContent)
    }

    override fun setConcertsData(concertsContent: ConcertsContent) {
        concertsModel.update(concertsContent)
    }

    /**
     * pageAdapter must already exist from setupPages. Passing false jumps to the page without
     * scrolling.
     */
    override fun selectPage(page: BrowseCategoryPage) {
        val position = pageAdapter.getPositionOfTab(page)
        view_pager.setCurrentItem(position, false)
    }

    override fun onResume() {
        super.onResume()
        // Both events are sent every time the screen returns to the foreground, not only the first
        // time.
        analyticsTracker.trackProfileVisited(browseCategoryId)
        trackViewPagerPageVisited(view_pager.currentItem)
    }

    private fun trackViewPagerPageVisited(position: Int) {
        // Events are chosen by index, not by page type, so which event fires depends on the order
        // of pageList. Positions 2 and higher send nothing.
        when(position) {
            0 -> analyticsTracker.trackProfileCompositionsVisited(browseCategoryId)
            1 -> analyticsTracker.trackProfileRecordingsVisited(browseCategoryId)
        }
    }

    override fun onDestroy() {
        // The connector is released before super.onDestroy, so its callback no longer targets this
        // activity.
        mediaControllerConnector.disconnectFromMediaController()
        super.onDestroy()
    }

    override fun showHeaderInfo(browseCategoryImage: String?, avatarImage: ApiImage?, browseCategoryName: String, artistFunctions: List<String>) {
        // The click reads browseCategoryId when the button is pressed, but uses the name passed
        // into this call.
        button_share.setOnClickListener{presenter.onShareButtonClick(browseCategoryId, browseCategoryName)}

        // Artist-type categories load the avatar from ApiImage at the screen density. For
        // "ensembles" the ENSEMBLE style is used, and all other artist types use AVATAR.
        if (BrowseFragment.CATEGORY_ARTISTS.contains(browseCategoryType)) {
            if (avatarImage != null) {
                val style = if (browseCategoryType == "ensembles") ApiImage.Style.ENSEMBLE else ApiImage.Style.AVATAR
                val avatarUrl = avatarImage.getUrl(applicationContext.getDisplayDensity(), style)

                Picasso.with(this)
                        .load(avatarUrl)
                        .placeholder(R.drawable.artist_avatar_placeholder_large)
                        .into(browse_category_avatar)
            }
            // An empty list leaves whatever function text was already shown.
            if (!artistFunctions.isEmpty()) {
                browse_category_function.text = StringUtil.printFunctions(artistFunctions, this)
            }
        } else {
            // The image string is only checked for null; the loaded URL comes from the id and
            // type.
            if (browseCategoryImage != null) {
                val url = ImageServiceUtil.getBrowseItemAvatarUrl(
                        browseCategoryId,
                        this,
                        browseCategoryType)
                Picasso.with(this)
                        .load(url)
                        .placeholder(R.drawable.artist_avatar_placeholder_large)
                        .into(browse_category_avatar)
            }
            // Types other than the three listed get an empty label.
            browse_category_function.text = when(browseCategoryType) {
                "genres" -> resources.getString(R.string.genres)
                "instruments" -> resources.getString(R.string.instruments)
                "epochs" -> resources.getString(R.string.epochs)
                else -> ""
            }
        }
        browse_category_name.text = browseCategoryName
    }

    override fun setIsShareButtonVisible(isVisible: Boolean) {
        button_share.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showShareView(artist: Shareable) {
        share(artist)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * The pager is hidden while the no-internet view is shown, and retry runs the presenter's
     * listener.
     */
    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_pager.visibility = View.GONE
        viewNoInternet.visibility = View.VISIBLE
        viewNoInternet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        viewNoInternet.visibility = View.GONE
        view_pager.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // While the maxi player is open, back closes the player and stays on this screen.
        if (players_layout.getState() == PlayersLayout.State.MAXIPLAYER) {
            players_layout.closeMaxiPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow finishes the activity, and the event is reported as handled by
            // returning true.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun displayRadioButton() {
        findViewById<ComposerRadioButton>(R.id.start_radio).visibility = View.VISIBLE
    }
}
