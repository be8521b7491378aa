package unnamed

/** Where a trail recording stands. */
enum class RecordingState { IDLE, RECORDING, PAUSED }
