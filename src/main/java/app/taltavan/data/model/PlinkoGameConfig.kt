package app.taltavan.data.model

class PlinkoGameConfig
