package com.app.dttireland.data.model

/**
 * Represents the result of a Time-To-Collision calculation.
 */
sealed class TtcResult {
  /**
   * TTC is available in seconds.
   *
   * @property seconds Time-to-collision in seconds.
   */
  data class Available(val seconds: Float) : TtcResult()

  /** TTC is not applicable. */
  object NotApplicable : TtcResult()

  /** Checks whether this TTC is available and exceeds the given threshold in seconds. */
  fun isSafeGap(threshold: Float): Boolean {
    /**
     * NotApplicable never counts as a safe gap. The comparison is strict, so
     * Available(3f).isSafeGap(3f) returns false.
     */
    return this is Available && seconds > threshold
  }

  /** Returns available TTC seconds or the fallback if not applicable. */
  fun orElse(fallback: Float): Float {
    // This when has no else branch, so adding a TtcResult subclass stops this from compiling until
    // it is handled here.
    return when (this) {
      is Available -> seconds
      is NotApplicable -> fallback
    }
  }
}
