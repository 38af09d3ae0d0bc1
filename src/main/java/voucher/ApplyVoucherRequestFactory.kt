/*
 * Wraps a discount code in an apply-voucher API request, adding the captcha type and token read
 * from the environment on each call.
 */
package voucher

import com.fenrenex.billing.data.models.ApiApplyVoucherRequest
import com.fenrenex.core.env.Environment

class ApplyVoucherRequestFactory(
    private val environment: Environment
) {

    fun buildRequest(discountCode: String) = ApiApplyVoucherRequest(
        discountCode,
        environment.captchaType,
        environment.captchaToken
    )
}
