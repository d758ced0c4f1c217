package app.callbacks

import androidx.compose.runtime.MutableState
import app.fileevents.Migration
import app.fileevents.MigrationItem
import kotlinx.coroutines.delay

// Turns the states on one after another with short pauses in between.
suspend fun flipStates(
    stage1Visible: MutableState<Boolean>,
    stage2Visible: MutableState<Boolean>,
    stage3Visible: MutableState<Boolean>,
    stage4Visible: MutableState<Boolean>,
    stateOrItems: MutableState<Boolean>,
    stateOrMigrated: MutableState<Boolean>,
) {
    // Pauses add up to 700 ms, and the states turn true in this fixed order. Cancelling during a
    // pause leaves the later states false.
    delay(200)
    stage1Visible.value = true
    delay(120)
    stage2Visible.value = true
    delay(100)
    stage3Visible.value = true
    delay(80)
    stage4Visible.value = true
    delay(80)
    stateOrItems.value = true
    delay(120)
    stateOrMigrated.value = true
}

// Runs every migration that asks for it, in order, and records an entry for each one that ran.
suspend fun migrateItems(
    stateOrItems: List<Migration>,
    stateOrMigrated: ArrayList<MigrationItem>,
    data: Any?,
): Any? {
    var newData = data
    stateOrItems.forEach { migration ->
        if (migration.shouldMigrate(newData)) {
            // The item is added before migrate runs, so a migration that throws still appears in
            // the list.
            stateOrMigrated.add(MigrationItem(migration, null, 0))
            newData = migration.migrate(newData)
        }
    }
    return newData
}
