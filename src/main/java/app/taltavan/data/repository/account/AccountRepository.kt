/*
 * Declares the account operations as suspend functions, each returning a Resource. That Resource
 * is either Success with the decoded body or Error with a message, so callers branch on the result
 * instead of handling network exceptions.
 */
package app.taltavan.data.repository.account

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.Balance
import app.taltavan.data.model.BeautyTokenModel
import app.taltavan.data.model.GameBalance
import app.taltavan.data.model.GameMetadata
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.PaymentMethodsV3
import app.taltavan.data.model.ProfileInterests
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.TopUpModel
import app.taltavan.data.model.VideoModel
import app.taltavan.data.model.WalletLogModel
import java.util.ArrayList

/** The signed-in account's calls (details, wallets, plans, payouts); [AccountRepositoryImpl] makes them over ApiService. */
interface AccountRepository {
    suspend fun getUserDetails(): Resource<Metadata>
    suspend fun getUserWalletBalance(): Resource<Balance>
    suspend fun getGameWalletBalance(): Resource<GameBalance>
    suspend fun getGameMetadata(): Resource<GameMetadata>
    /**
     * In the implementation, a role of exactly "AGENT" or "STREAMER" picks that role's list; any
     * other text, lowercase included, gets the user list.
     */
    suspend fun getVideoList(role: String): Resource<ArrayList<VideoModel>>
    suspend fun withdrawAmount(beans: Int): Resource<SuccessModel>
    suspend fun transferBeansToAgency(beans: Int): Resource<SuccessModel>
    suspend fun getProfileInterest(): Resource<ArrayList<ProfileInterests>>
    suspend fun getTokenForBeautyVideo(): Resource<BeautyTokenModel>
    /**
     * A null upiPgId is passed on to ApiService unchanged.
     */
    suspend fun getAllowedPaymentMethodV3(upiPgId: Long?): Resource<PaymentMethodsV3>
    suspend fun getTopUpPlans(): Resource<ArrayList<TopUpModel>>
    suspend fun getGameTopUpPlans(): Resource<ArrayList<TopUpModel>>
    /**
     * The implementation sends only the whole part, so 99.9 goes out as 99.
     */
    suspend fun purchaseTalkTime(amount: Double): Resource<SuccessModel>
    suspend fun sendReferrer(referrer: String): Resource<SuccessModel>
    suspend fun getWalletLog(fromId: Long, pageSize: Int): Resource<ArrayList<WalletLogModel>>
}
