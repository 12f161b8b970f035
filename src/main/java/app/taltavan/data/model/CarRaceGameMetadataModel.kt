package app.taltavan.data.model

class CarRaceGameMetadataModel
