package com.fenrenex.app.common.domain.user.ui

import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.core.Operation
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class NicknameChangeTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The nickname screen's rename reaches the account and the stored user; the next screen shows the new name (then set back). */
    @Test
    fun renamingChangesTheNicknameOfTheAccount() {
        StartApp.giveDeviceId()
        StartApp.storeToken("ann@example.org", "ann-secret")
        val screen = Robolectric.buildActivity(NicknameChangeActivity::class.java).setup().get()

        assertEquals(Operation.Success("Annie"), runBlocking { screen.changeNicknameUseCase.renameUser("Annie").last() })
        assertEquals("Annie", Robolectric.buildActivity(NicknameChangeActivity::class.java).setup().get().getUserUseCase.getUser()?.nickname)
        assertEquals(Operation.Success("Ann"), runBlocking { screen.changeNicknameUseCase.renameUser("Ann").last() })
    }
}
