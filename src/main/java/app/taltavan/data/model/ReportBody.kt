package app.taltavan.data.model

class ReportBody
