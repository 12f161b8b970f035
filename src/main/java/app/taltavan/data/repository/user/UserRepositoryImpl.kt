package app.taltavan.data.repository.user

import android.content.Context
import app.taltavan.service.ApiService

/** Makes the [UserRepository] calls over ApiService, as the other repositories do. */
class UserRepositoryImpl(
    private val api: ApiService,
    private val context: Context
) : UserRepository
