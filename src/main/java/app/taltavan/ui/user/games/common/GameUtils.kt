/*
 * Holds the enum constant sets used across the games (tracks, vehicles, game statuses, game names,
 * rules info game types and card suits), all nested in one object.
 */
package app.taltavan.ui.user.games.common

object GameUtils {
    enum class TrackNames {
        TRACK_A,
        TRACK_B,
        TRACK_C
    }

    enum class VehicleNames {
        VEHICLE_A,
        VEHICLE_B,
        VEHICLE_C
    }

    enum class GameStatus {
        NO_STATUS,
        OPEN,
        BETS_CLOSED,
        RACE_COMPLETED,
        TEEN_PATTI_COMPLETED
    }

    enum class GameNames {
        SPIN_WHEEL,
        CAR_RACE,
        YES_NO_GAME,
        TEEN_PATTI,
        LUCKY_SEVEN,
        LUDO,
        PLINKO
    }

    /**
     * Lacks CAR_RACE and PLINKO, so it does not map one-to-one onto GameNames.
     */
    enum class RulesInfoGameType {
        SPIN_WHEEL_GAME,
        YES_NO_GAME,
        TEEN_PATTI_GAME,
        LUCKY_SEVEN,
        LUDO_GAME
    }

    enum class CardNames {
        DIAMOND,
        SPADE,
        CLUB,
        HEART
    }
}
