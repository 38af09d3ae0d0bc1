package voucher

import com.fenrenex.core.Operation

/**
 * A voucher screen result: progress first, then a success of type S or a VoucherError.
 */
typealias GenericViewState<S> = Operation<VoucherError, S, Unit>
