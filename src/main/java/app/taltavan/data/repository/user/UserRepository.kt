package app.taltavan.data.repository.user

/**
 * The user and streamer profile calls. The view models in the build so far (TicketsViewModel)
 * only inject it; its calls come with the UserViewModel and HomeViewModel pieces.
 */
interface UserRepository
