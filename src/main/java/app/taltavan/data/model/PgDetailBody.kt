package app.taltavan.data.model

class PgDetailBody
