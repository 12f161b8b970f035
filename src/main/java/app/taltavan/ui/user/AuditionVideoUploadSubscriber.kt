package app.taltavan.ui.user

import app.taltavan.common.utils.ResultState
import app.taltavan.data.model.UploadSuccess

import io.reactivex.subscribers.DisposableSubscriber

import timber.log.Timber

/**
 * Unlike the age proof subscriber, completion here always reports success, even after the URL was
 * handled in onNext.
 */
internal class AuditionVideoUploadSubscriber(
    private val model: UserViewModel,
    private val update: Boolean,
    private val userActionScreen: Boolean
) :
    DisposableSubscriber<UploadSuccess>() {

    override fun onNext(progress: UploadSuccess) {
        // progress set
        model.setResult(ResultState.onLoading(progress.progress))
        if (progress.progress == 100.0) {
            Timber.e("progress url ${progress.url}")
            if (!progress.url.isNullOrEmpty()) {
                when {
                    update -> model.updateAuditionVideoUrl(progress.url)
                    else -> {
                        // On the action screen success is reported before the URL update is
                        // requested.
                        if (userActionScreen) {
                            model.setResult(ResultState.onSuccess())
                            model.updateAuditionVideoUrl(progress.url)
                        } else {
                            // The URL must be in the onboarding model before submitStreamerInfo
                            // runs, since the submit follows directly.
                            model.onBoardModel.auditionVideo = progress.url
                            model.submitStreamerInfo()
                        }
                    }
                }

            }
        }
    }

    override fun onComplete() {
        model.setResult(ResultState.onSuccess())
    }

    override fun onError(throwable: Throwable?) {
        model.setResult(ResultState.onError(throwable ?: Throwable("Error")))
    }
}
