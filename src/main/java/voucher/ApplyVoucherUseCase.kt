package voucher

import kotlinx.coroutines.flow.Flow

interface ApplyVoucherUseCase {

    fun run(discountCode: String): Flow<GenericViewState<ApplyVoucherResultSuccess>>
}
