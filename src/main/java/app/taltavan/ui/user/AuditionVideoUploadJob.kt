package app.taltavan.ui.user

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal fun UserViewModel.auditionVideoUploadJob(
    paths: List<String>,
    update: Boolean,
    userActionScreen: Boolean
) {
    // first() throws on an empty list; the image upload call is reused for the video file.
    val p: String? = paths.first()
    if (p != null) {
        uploadRepository.uploadImage(p)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AuditionVideoUploadSubscriber(this, update, userActionScreen))
    }
}
