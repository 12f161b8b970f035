package app.taltavan.data.model

class LanguageMcqs
