package unnamed

/** The turn from the heading to the target (degrees, clockwise positive), the bearing and heading shown, and the dial's rotation. */
class BearingInfo(
    @JvmField val relativeAngle: Double,
    @JvmField val targetBearing: Double,
    @JvmField val heading: Double,
    @JvmField val dialRotation: Double,
)

/** Within 15 m of the target. */
object ArrivedState

/** Facing the target within 5°. */
object AlignedState

/** The target lies 150° or more from the heading. */
object AroundState

/** Turn right by [degrees]. */
class RightTurnState(@JvmField val degrees: Int)

/** Turn left by [degrees]. */
class LeftTurnState(@JvmField val degrees: Int)
