package app.taltavan.data.model

class UnblockRequestModel
