package app.taltavan.data.model

class ReviewTag
