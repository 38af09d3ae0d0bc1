package app.social

import Ih.a_2
import Ih.h_2
import Ih.k_2
import Ih.o_2

import com.fenrenex.account.authentication.domain.SocialSignUpUser
import com.fenrenex.account.user.data.api.ApiAuthenticationResponse

import io.reactivex.Observable

interface SocialLoginApi {
  /**
   * Login and unlink share the Google path. Unlinking is a DELETE with no body.
   */
  @o_2("social-login.v3/google")
  fun loginWithGoogle(@a_2 user: SocialSignUpUser): Observable<ApiAuthenticationResponse>
  @h_2(hasBody = false, method = "DELETE", path = "social-login.v3/google")
  @k_2("Requires-Authentication: true")
  fun unlinkGoogle(): Observable<Any>
  /**
   * Facebook login uses the facebook-unlimited path, while unlinking uses facebook.
   */
  @o_2("social-login.v3/facebook-unlimited")
  fun loginWithFacebook(@a_2 user: SocialSignUpUser): Observable<ApiAuthenticationResponse>
  @h_2(hasBody = false, method = "DELETE", path = "social-login.v3/facebook")
  @k_2("Requires-Authentication: true")
  fun unlinkFacebook(): Observable<Any>
}
