package app.taltavan.adapters

/** The list of UPI apps to pay with. PaymentDetailsActivity holds a field of this type but does not use it yet. */
class UPIAppAdapter
