package app.taltavan.ui.user

import app.taltavan.common.utils.ResultState
import app.taltavan.data.model.UploadSuccess

import io.reactivex.subscribers.DisposableSubscriber

import timber.log.Timber

/**
 * The update flag decides whether the URL is stored as an update; otherwise it goes into the
 * onboarding model first.
 */
internal class AgeProofUploadSubscriber(
    private val model: UserViewModel,
    private val update: Boolean,
    private val userActionScreen: Boolean
) : DisposableSubscriber<UploadSuccess>() {

    override fun onNext(progress: UploadSuccess) {
        // progress set
        model.setResult(ResultState.onLoading(progress.progress))
        // The URL is only acted on at exactly 100.0; earlier emissions just report progress.
        if (progress.progress == 100.0) {
            Timber.e("progress url ${progress.url}")
            if (!progress.url.isNullOrEmpty()) {
                when {
                    update -> model.updateIdProofUrl(progress.url)
                    else -> {
                        model.onBoardModel.idProof = progress.url
                        // During onboarding the screen advances with onContinue; on the user
                        // action screen the URL is saved and success is reported.
                        if(!userActionScreen)
                            model.setResult(ResultState.onContinue())
                        else {
                            model.updateIdProofUrl(progress.url)
                            model.setResult(ResultState.onSuccess())
                        }
                    }
                }
            }
        }
    }

    /**
     * Completion sends no result, so the last state is whatever onNext set.
     */
    override fun onComplete() {
        //nothing
    }

    override fun onError(throwable: Throwable?) {
        model.setResult(ResultState.onError(throwable ?: Throwable("Error")))
    }
}
