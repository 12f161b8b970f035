package app.taltavan.ui.user

import app.taltavan.common.utils.Resource
import app.taltavan.data.model.KycApplyBody
import app.taltavan.ui.user.UserViewModel.UserEvent

import timber.log.Timber

internal suspend fun UserViewModel.updateKycDetailsJob(
    panNumber: String?,
    bankAccountNumber: String,
    ifsc: String,
    gstNumber: String?,
    idProof: String?,
    realName: String?,
    bankAccountType: String?,
    bankCodeType: String?,
    nameOfBank: String?,
    walletScreenshot: String?
) {
    // Account number, IFSC, PAN and GST are trimmed; accountId must parse as a Long or this throws
    // before any request is sent.
    val body = KycApplyBody(
        panNumber?.trim(),
        idProof,
        realName,
        ifsc.trim(),
        bankAccountNumber.trim(),
        accountId.toLong(),
        gstNumber?.trim(),
        bankAccountType,
        bankCodeType,
        nameOfBank, walletScreenshot
    )
    Timber.e("kyc streamer $body")
    val result = userRepository.applyStreamerKyc(body)
    // Success without data emits nothing, and a failure without a message emits nothing either.
    if (result is Resource.Success) {
        result.data?.let { _userEvent.value = UserEvent.StreamerSuccess(it) }
    } else result.message?.let { _userEvent.value = UserEvent.Failure(it) }
}
