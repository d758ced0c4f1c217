/*
 * Six scenario stages, declared in order from LOADING to RECAP.
 */
package com.app.dttireland.ui.scenario

enum class ScenarioPhase { LOADING, INTRO, OBSERVING, ACTIVE, ACTING, RECAP }
