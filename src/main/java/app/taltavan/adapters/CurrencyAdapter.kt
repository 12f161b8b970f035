package app.taltavan.adapters

/** The list of currencies to pay in. PaymentDetailsActivity holds a field of this type but does not use it yet. */
class CurrencyAdapter
