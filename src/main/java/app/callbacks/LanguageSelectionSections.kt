/*
 * Builds the parts of the language screen from one fixed table of eight options. Each section
 * receives the current language code and reports a choice through onSelect with an option's code.
 * None of them store the selection, so the caller's value decides what is highlighted. labelFor
 * turns a code into its label resource and falls back to the first entry for a code not in the
 * table. The notes share one private InfoCard layout, and three of them draw nothing for "en".
 * CelebrationManager is a single shared instance that requests a confirm haptic and then
 * continues.
 */
package app.callbacks

import android.app.Activity
import android.view.HapticFeedbackConstants
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

/** One language the app offers: its code, flag, English and native names, and its label. */
private class LanguageOption(
    val code: String,
    @param:StringRes val flag: Int,
    @param:StringRes val englishName: Int,
    @param:StringRes val nativeName: Int,
    @param:StringRes val label: Int,
    val isRtl: Boolean = false,
)

/**
 * Order matters: the first two entries feed the quick chips, and the first entry is labelFor's
 * fallback. Only Arabic and Urdu set isRtl.
 */
private val languageOptions = listOf(
    LanguageOption("en", R.string.lang_flag_ireland, R.string.lang_english_name, R.string.lang_english_native, R.string.lang_label_en),
    LanguageOption("ga", R.string.lang_flag_ireland, R.string.lang_irish_name, R.string.lang_irish_native, R.string.lang_label_ga),
    LanguageOption("pl", R.string.lang_flag_poland, R.string.lang_polish_name, R.string.lang_polish_native, R.string.lang_label_pl),
    LanguageOption("uk", R.string.lang_flag_ukraine, R.string.lang_ukrainian_name, R.string.lang_ukrainian_native, R.string.lang_label_uk),
    LanguageOption("ar", R.string.lang_flag_arabic, R.string.lang_arabic_name, R.string.lang_arabic_native, R.string.lang_label_ar, isRtl = true),
    LanguageOption("ur", R.string.lang_flag_urdu, R.string.lang_urdu_name, R.string.lang_urdu_native, R.string.lang_label_ur, isRtl = true),
    LanguageOption("ro", R.string.lang_flag_romania, R.string.lang_romanian_name, R.string.lang_romanian_native, R.string.lang_label_ro),
    LanguageOption("pt", R.string.lang_flag_portugal, R.string.lang_portuguese_name, R.string.lang_portuguese_native, R.string.lang_label_pt),
)

/**
 * Searches the table in order; a code not in it, such as "de", gets the first entry's label. The
 * table is never empty, so first() does not throw.
 */
private fun labelFor(code: String): Int =
    (languageOptions.firstOrNull { it.code == code } ?: languageOptions.first()).label

/** A section of the language screen. */
@Composable
internal fun AnimatedStepContent(content: @Composable ColumnScope.() -> Unit) {
    // Places the content in a full-width column and adds nothing else.
    Column(modifier = Modifier.fillMaxWidth(), content = content)
}

/** Chips for the two official languages, English and Irish. */
@Composable
internal fun LanguageQuickChips(language: String, onSelect: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // take(2) depends on "en" and "ga" being the first two entries of the table.
        for (option in languageOptions.take(2)) {
            // A chip is selected only when its code matches language exactly; its label is the
            // flag text, a space and the native name.
            FilterChip(
                selected = language == option.code,
                onClick = { onSelect(option.code) },
                label = { Text(stringResource(option.flag) + " " + stringResource(option.nativeName)) },
            )
        }
    }
}

/** A drop-down of every language by its label, showing the current one. */
@Composable
internal fun RegionalLanguagePicker(language: String, onSelect: (String) -> Unit) {
    // expanded is local to the picker; choosing an item or dismissing the menu sets it back to
    // false.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // The button and the menu share the Box, so the menu opens anchored to the button.
        OutlinedButton(onClick = { expanded = true }, modifier = Modifier.fillMaxWidth()) {
            Icon(Icons.Outlined.Translate, contentDescription = null, modifier = Modifier.size(18.dp))
            // The weighted label pushes the drop-down arrow to the end; an unknown code shows the
            // fallback label.
            Text(
                stringResource(labelFor(language)),
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            )
            Icon(Icons.Outlined.ArrowDropDown, contentDescription = null)
        }
        // A tap outside the menu or a back press closes it without a selection.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            for (option in languageOptions) {
                // Each item closes the menu before reporting its code.
                DropdownMenuItem(
                    text = { Text(stringResource(option.label)) },
                    onClick = {
                        expanded = false
                        onSelect(option.code)
                    },
                )
            }
        }
    }
}

/** One card per language; Arabic and Urdu labels read right to left. */
@Composable
internal fun LanguageCardList(language: String, onSelect: (String) -> Unit) {
    // Every option gets a card, 10 dp apart, in table order.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        for (option in languageOptions) {
            // For example, the Polish card receives the description "pl", its English name as the
            // subtitle, its native name as the label and rtl false.
            LanguageOptionCard(
                badge = stringResource(option.flag),
                description = option.code,
                subtitle = stringResource(option.englishName),
                label = stringResource(option.nativeName),
                selected = language == option.code,
                onClick = { onSelect(option.code) },
                rtl = option.isRtl,
            )
        }
    }
}

/** The language card's name line, bold, in primary when selected. */
@Composable
internal fun OptionLabelContent(label: String, selected: Boolean, rtl: Boolean) {
    // The direction is set on every label: right to left for the RTL options and left to right for
    // the others, whatever the device locale.
    Text(
        text = label,
        style = MaterialTheme.typography.titleMedium.copy(
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textDirection = if (rtl) TextDirection.Rtl else TextDirection.Ltr,
        ),
    )
}

/**
 * The shared layout for the notice banner and the three language notes: an info icon and text in a
 * rounded, tinted box.
 */
@Composable
private fun InfoCard(text: String) {
    // Top alignment keeps the icon level with the first line when the text wraps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            text,
            style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
}

/** Arabic and Urdu use their own script and read right to left. */
@Composable
internal fun FontNoticeBanner() {
    // Unlike the cards below, the banner does not depend on the language.
    InfoCard(stringResource(R.string.lang_font_notice))
}

/** For a language other than English: what is shown in it. */
@Composable
internal fun LanguageSpecificSupportCard(language: String) {
    // The check is an exact match on "en"; every other code, including one not in the table, shows
    // the card.
    if (language == "en") return
    // The label of the current language is inserted into the support text.
    InfoCard(stringResource(R.string.lang_support_text, stringResource(labelFor(language))))
}

/** For a language other than English: the translations are a study aid. */
@Composable
internal fun InterpreterTranslationCard(language: String) {
    // Hidden only for "en"; its text does not depend on which other language is chosen.
    if (language == "en") return
    InfoCard(stringResource(R.string.lang_interpreter_text))
}

/** For a language other than English: asking for an instruction to be explained. */
@Composable
internal fun PoliceRightsCard(language: String) {
    // Hidden only for "en", like the two cards above.
    if (language == "en") return
    InfoCard(stringResource(R.string.lang_rights_text))
}

/** The closing note under the sections. */
@Composable
internal fun DisclaimerText(language: String) {
    // Shown for every language, English included, with the current language's label inserted.
    Text(
        stringResource(R.string.lang_disclaimer, stringResource(labelFor(language))),
        style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
        modifier = Modifier.padding(horizontal = 4.dp),
    )
}

/**
 * Marks a confirmed choice: a confirm haptic on the activity's window, then onNext. Without an
 * activity only onNext runs.
 */
class CelebrationManager private constructor() {
    /**
     * If the activity, its window or its decor view is null, no haptic is requested; onNext runs
     * in every case, after the haptic request.
     */
    fun triggerCelebration(activity: Activity?, onNext: () -> Unit) {
        activity?.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        onNext()
    }

    /**
     * The constructor is private, so this companion holds the only instance, created eagerly.
     */
    companion object {
        private val instance = CelebrationManager()

        @JvmStatic
        fun getInstance(): CelebrationManager = instance
    }
}
