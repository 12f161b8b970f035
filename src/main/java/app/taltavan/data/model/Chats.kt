package app.taltavan.data.model

class Chats
