package app.taltavan.data.model

/** One choice of how many of a gift to send at once. */
data class GiftCount(val count: Int)
