package com.app.dttireland.ui.scenario

// ── Tier enum ─────────────────────────────────────────────────────────────────

enum class ScenarioTier { FOUNDATION, INTERMEDIATE, ADVANCED }
