package app.taltavan.data.model

class SpinWheelGameModel
