package app.network.account

import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.UserPreferences
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

/** The account calls of the settings and player screens. */
interface NewAccountApi {

    @Headers("Content-Type: application/json", "Requires-Authentication: true")
    @PUT("v2.1/user/preferences")
    fun updateUserPreferences(@Body preferences: UserPreferences): Observable<FenrenexUser>
}
