package app.taltavan.data.model

class DailyRules
