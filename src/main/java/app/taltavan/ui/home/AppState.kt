package app.taltavan.ui.home

/** App-wide flags the screens set for one another. */
object AppState {
    /** Set after a follow changes: the followed streamers' list reloads when it shows. */
    var isUpdateFollowingStreamerList = false
}
