package app.taltavan.ui.user

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal fun UserViewModel.ageProofUploadJob(
    paths: List<String>,
    update: Boolean,
    userActionScreen: Boolean
) {
    // first() throws on an empty list, so callers must pass at least one path.
    val p: String? = paths.first()
    if (p != null) {
        uploadRepository.uploadImage(p)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AgeProofUploadSubscriber(this, update, userActionScreen))
    }
}
