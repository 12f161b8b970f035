package app.taltavan.data.model

class YesNoGameModel
