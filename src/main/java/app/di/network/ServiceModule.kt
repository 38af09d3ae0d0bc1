/*
 * Binds the billing and voucher interfaces to their implementations and creates the billing API
 * client from Retrofit.
 */
package app.di.network

import app.billing.BillingFlowLauncher
import app.billing.BillingFlowLauncherImpl
import billing2.BillingApi
import billing2.BillingRepository
import billing2.PurchaseRepositoryImpl
import retrofit2.Retrofit
import voucher.ApplyVoucherUseCase
import voucher.ApplyVoucherUseCaseImpl

class ServiceModule {
    fun provideCache(real: ApplyVoucherUseCaseImpl): ApplyVoucherUseCase = real

    /**
     * Retrofit builds a proxy for the interface, so its base URL and converters come from the
     * Retrofit instance passed in.
     */
    fun provideService(retrofit: Retrofit): BillingApi = retrofit.create(BillingApi::class.java)

    fun provideRepository(real: PurchaseRepositoryImpl): BillingRepository = real

    fun provideStore(real: BillingFlowLauncherImpl): BillingFlowLauncher = real
}
