/*
 * Declares Retrofit endpoints for linking and unlinking Google and Facebook accounts through
 * social login, each returning an RxJava Observable.
 */
package app.social

import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST

import com.fenrenex.account.authentication.domain.SocialSignUpUser
import com.fenrenex.account.user.data.api.ApiAuthenticationResponse

import io.reactivex.Observable

interface SocialLoginApi {
  /**
   * Login sends the user as the request body and emits the authentication response.
   */
  @POST("social-login.v3/google")
  fun loginWithGoogle(@Body user: SocialSignUpUser): Observable<ApiAuthenticationResponse>
  /**
   * Unlinking sends a DELETE with no body and emits an untyped result; the header marks the call
   * as needing authentication.
   */
  @HTTP(hasBody = false, method = "DELETE", path = "social-login.v3/google")
  @Headers("Requires-Authentication: true")
  fun unlinkGoogle(): Observable<Any>
  @POST("social-login.v3/facebook-unlimited")
  fun loginWithFacebook(@Body user: SocialSignUpUser): Observable<ApiAuthenticationResponse>
  @HTTP(hasBody = false, method = "DELETE", path = "social-login.v3/facebook")
  @Headers("Requires-Authentication: true")
  fun unlinkFacebook(): Observable<Any>
}
