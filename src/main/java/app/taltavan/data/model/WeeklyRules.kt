package app.taltavan.data.model

class WeeklyRules
