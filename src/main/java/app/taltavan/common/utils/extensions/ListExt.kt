package app.taltavan.common.utils.extensions

/** A new ArrayList with the same elements, in the same order. */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)
