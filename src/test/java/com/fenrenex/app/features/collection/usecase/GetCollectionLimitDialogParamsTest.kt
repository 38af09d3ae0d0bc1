package com.fenrenex.app.features.collection.usecase

import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.features.collection.ButtonsLayout
import com.fenrenex.app.features.collection.CollectionLimitData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetCollectionLimitDialogParamsTest {

    private val params = GetCollectionLimitDialogParams(RuntimeEnvironment.getApplication())

    private fun data(size: Int, type: FavoriteType) =
        CollectionLimitData(List(size) { Favorite("id$it", type) }, "Bach", 3, type)

    @Test
    fun theDialogTellsHowFullTheCollectionIs() {
        val first = params.invoke(GetCollectionAccessResult.Limited(data(1, FavoriteType.PLAYLIST)))!!
        assertEquals("\"Bach\" was added to your collection", first.title)
        assertEquals(ButtonsLayout.OnlyViewCollection, first.buttonsLayout)

        val last = params.invoke(GetCollectionAccessResult.Limited(data(3, FavoriteType.ALBUM)))!!
        assertEquals("You reached the albums limit", last.title)
        assertEquals("Without a subscription you can keep 3 albums.", last.description)
        assertEquals(ButtonsLayout.LearnMoreOnTop, last.buttonsLayout)

        assertNull(params.invoke(GetCollectionAccessResult.Unlimited))
    }
}
