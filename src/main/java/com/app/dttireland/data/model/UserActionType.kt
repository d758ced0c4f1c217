package com.app.dttireland.data.model

/**
 * Driving actions a user can take.
 */
enum class UserActionType {
  /**
   * Declaration order fixes each ordinal, so reordering these entries changes ordinal and
   * compareTo results.
   */
  PULL_OUT,
  STOP,
  BRAKE,
  SLOW_DOWN,
  MERGE,
  OVERTAKE
}
