package app.taltavan.data.repository.account

import app.taltavan.data.repository.apiCall
import android.content.Context
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.sharedpref.SharedPref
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
import app.taltavan.service.ApiService
import java.util.ArrayList
import retrofit2.Response

/**
 * Account calls over ApiService, each wrapped into a Resource in the order the game and ticket
 * repositories use: connectivity check, the call with exceptions mapped to messages, success on a
 * 2xx status with a body, then the server's own reason, then a generic message by status code.
 */
class AccountRepositoryImpl(
    private val api: ApiService,
    private val context: Context
) : AccountRepository {

    override suspend fun getUserDetails(): Resource<Metadata> = call { api.getUserDetails() }

    override suspend fun getUserWalletBalance(): Resource<Balance> = call { api.getUserWalletBalance() }

    override suspend fun getGameWalletBalance(): Resource<GameBalance> = call { api.getGameWalletBalance() }

    /** The plinko page's address is kept for GameWebViewActivity, which reads it from the settings. */
    override suspend fun getGameMetadata(): Resource<GameMetadata> = call { api.getGameMetadata() }.also { result ->
        result.data?.plinkoGameConfig?.url?.let { SharedPref.setString(context, "PLINKO_WEB_URL", it) }
    }

    /** Agents and streamers have their own explainer videos; everyone else gets the user list. */
    override suspend fun getVideoList(role: String): Resource<ArrayList<VideoModel>> = call {
        when (role) {
            "AGENT" -> api.getAgentVideoList()
            "STREAMER" -> api.getStreamerVideoList()
            else -> api.getVideoList()
        }
    }

    override suspend fun withdrawAmount(beans: Int): Resource<SuccessModel> = call { api.withdrawAmount(beans) }

    override suspend fun transferBeansToAgency(beans: Int): Resource<SuccessModel> =
        call { api.transferBeansToAgency(beans) }

    override suspend fun getProfileInterest(): Resource<ArrayList<ProfileInterests>> = call { api.getProfileInterest() }

    override suspend fun getTokenForBeautyVideo(): Resource<BeautyTokenModel> = call { api.getTokenForBeautyVideo() }

    override suspend fun getAllowedPaymentMethodV3(upiPgId: Long?): Resource<PaymentMethodsV3> =
        call { api.getAllowedPaymentMethodV3(upiPgId) }

    override suspend fun getTopUpPlans(): Resource<ArrayList<TopUpModel>> = call { api.getTopUpPans() }

    override suspend fun getGameTopUpPlans(): Resource<ArrayList<TopUpModel>> = call { api.getGameTopUpPlans() }

    /** The endpoint takes a whole amount, so the fraction is dropped. */
    override suspend fun purchaseTalkTime(amount: Double): Resource<SuccessModel> =
        call { api.purchaseTalktime(amount.toInt()) }

    override suspend fun sendReferrer(referrer: String): Resource<SuccessModel> = call { api.sendReferrer(referrer) }

    private suspend fun <T> call(request: suspend () -> Response<T>): Resource<T> = context.apiCall(request)
}
