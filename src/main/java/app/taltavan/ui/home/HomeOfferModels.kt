package app.taltavan.ui.home

/** A diamond plan of the home offers (HomeViewModel.UserEvent.DiamondSuccess). */
class DiamondPlanListModel

/** An exclusive diamond plan (HomeViewModel.UserEvent.DiamondSuccess). */
class ExclusiveDiamondPlanModel

/** The home screen's recharge offers (HomeViewModel.UserEvent.OfferSuccess). */
class HomeRechargeOffersModel

/** The chat key of a chat (HomeViewModel.UserEvent.SendChatKeyResponse). */
class ChatKeyResponse
