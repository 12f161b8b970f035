package app.taltavan.data.model

/** The first picture of a comma-separated list: "a.jpg,b.jpg" gives "a.jpg"; null or "" gives "". */
fun getProfile(pictures: String?): String = pictures?.split(",")?.firstOrNull() ?: ""
