package app.taltavan.adapters

/** The list of card types to pay with. PaymentDetailsActivity holds a field of this type but does not use it yet. */
class CardAppAdapter
