package app.taltavan.data.model

class MyRaisedTickets
