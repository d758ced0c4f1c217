/*
 * Supplies composable content chosen by an integer variant. Variants 0 to 7 each draw one language
 * option card. Variants 8 and 9 draw button contents that swap between a spinner and a label. Any
 * other value draws a reset-sent banner. The one state is read as a language code String, a
 * Boolean busy flag or a banner message String depending on the variant, so the caller must store
 * a value of the matching type or the cast fails. invoke casts its argument to the scope each
 * content function takes, and none of those functions use it.
 */
package app.callbacks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.coroutines.ResetSentBanner
import com.app.dttireland.R

@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER")
internal class ScreenContentLambda2(
    private val state: MutableState<Any?>,
    private val variant: Int,
) : @Composable (Any) -> Unit {
	@Composable
	private fun resetSentContent(scope: AnimatedVisibilityScope) {
		// Here the state must hold the banner message as a String: a null or non-String value
		// makes this cast throw ClassCastException.
		ResetSentBanner(state.value as String, null)
		Spacer(Modifier.height(16.dp))
	}

	@Composable
	private fun ukrainianOption(scope: AnimatedVisibilityScope) {
		// The card counts as selected when the state equals its code. Since every card has a
		// different code, at most one card shows as selected at once. remember keeps the same
		// click action across recompositions instead of building a new one each time.
		LanguageOptionCard(
			flag = stringResource(R.string.lang_flag_ukraine),
			code = "uk",
			englishName = stringResource(R.string.lang_ukrainian_name),
			nativeName = stringResource(R.string.lang_ukrainian_native),
			isSelected = state.value == "uk",
			onClick = remember { FlagStateAction(state, 3) },
		)
	}

	@Composable
	private fun irishOption(scope: AnimatedVisibilityScope) {
		LanguageOptionCard(
			flag = stringResource(R.string.lang_flag_ireland),
			code = "ga",
			englishName = stringResource(R.string.lang_irish_name),
			nativeName = stringResource(R.string.lang_irish_native),
			isSelected = state.value == "ga",
			onClick = remember { FlagStateAction(state, 4) },
		)
	}

	@Composable
	private fun arabicOption(scope: AnimatedVisibilityScope) {
		// Only the Arabic and Urdu cards pass isRtl = true. Every other card leaves the default.
		LanguageOptionCard(
			flag = stringResource(R.string.lang_flag_arabic),
			code = "ar",
			englishName = stringResource(R.string.lang_arabic_name),
			nativeName = stringResource(R.string.lang_arabic_native),
			isSelected = state.value == "ar",
			onClick = remember { FlagStateAction(state, 5) },
			isRtl = true,
		)
	}

	@Composable
	private fun urduOption(scope: AnimatedVisibilityScope) {
		LanguageOptionCard(
			flag = stringResource(R.string.lang_flag_urdu),
			code = "ur",
			englishName = stringResource(R.string.lang_urdu_name),
			nativeName = stringResource(R.string.lang_urdu_native),
			isSelected = state.value == "ur",
			onClick = remember { FlagStateAction(state, 0) },
			isRtl = true,
		)
	}

	@Composable
	private fun polishOption(scope: AnimatedVisibilityScope) {
		LanguageOptionCard(
			flag = stringResource(R.string.lang_flag_poland),
			code = "pl",
			englishName = stringResource(R.string.lang_polish_name),
			nativeName = stringResource(R.string.lang_polish_native),
			isSelected = state.value == "pl",
			onClick = remember { FlagStateAction(state, 2) },
		)
	}

	@Composable
	private fun romanianOption(scope: AnimatedVisibilityScope) {
		LanguageOptionCard(
			flag = stringResource(R.string.lang_flag_romania),
			code = "ro",
			englishName = stringResource(R.string.lang_romanian_name),
			nativeName = stringResource(R.string.lang_romanian_native),
			isSelected = state.value == "ro",
			onClick = remember { FlagStateAction(state, 6) },
		)
	}

	@Composable
	private fun portugueseOption(scope: AnimatedVisibilityScope) {
		LanguageOptionCard(
			flag = stringResource(R.string.lang_flag_portugal),
			code = "pt",
			englishName = stringResource(R.string.lang_portuguese_name),
			nativeName = stringResource(R.string.lang_portuguese_native),
			isSelected = state.value == "pt",
			onClick = remember { FlagStateAction(state, 7) },
		)
	}

	@Composable
	private fun englishOption(scope: AnimatedVisibilityScope) {
		// The English card uses the Ireland flag resource, the same one the Irish card uses.
		LanguageOptionCard(
			flag = stringResource(R.string.lang_flag_ireland),
			code = "en",
			englishName = stringResource(R.string.lang_english_name),
			nativeName = stringResource(R.string.lang_english_native),
			isSelected = state.value == "en",
			onClick = remember { FlagStateAction(state, 1) },
		)
	}

	@Composable
	private fun changePasswordButtonContent(scope: RowScope) {
		// Here the state must be a non-null Boolean. While it is true, a 20 dp spinner in the
		// onPrimary colour takes the place of the update label.
		if (state.value as Boolean) {
			CircularProgressIndicator(
				modifier = androidx.compose.ui.Modifier.size(20.dp),
				color = MaterialTheme.colorScheme.onPrimary,
				strokeWidth = 2.dp,
			)
		} else {
			Text(
				text = stringResource(R.string.chpwd_update_cta),
			)
		}
	}

	@Composable
	private fun shareButtonContent(scope: RowScope) {
		// This works like the password button, but the spinner is 18 dp, the same size as the
		// share icon that it replaces.
		if (state.value as Boolean) {
			CircularProgressIndicator(
				modifier = Modifier.size(18.dp),
				color = MaterialTheme.colorScheme.onPrimary,
				strokeWidth = 2.dp,
			)
		} else {
			Icon(
				imageVector = Icons.Outlined.Share,
				contentDescription = null,
				modifier = Modifier.size(18.dp),
			)
			// An 8 dp gap separates the icon from the bold share label.
			Spacer(Modifier.width(8.dp))
			Text(
				text = stringResource(R.string.share_action_cta),
				style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
			)
		}
	}

	@Composable
	override fun invoke(scope: Any) = when (variant) {
		0 -> englishOption(scope as AnimatedVisibilityScope)
		1 -> irishOption(scope as AnimatedVisibilityScope)
		2 -> portugueseOption(scope as AnimatedVisibilityScope)
		3 -> ukrainianOption(scope as AnimatedVisibilityScope)
		4 -> arabicOption(scope as AnimatedVisibilityScope)
		5 -> urduOption(scope as AnimatedVisibilityScope)
		6 -> polishOption(scope as AnimatedVisibilityScope)
		7 -> romanianOption(scope as AnimatedVisibilityScope)
		8 -> changePasswordButtonContent(scope as RowScope)
		9 -> shareButtonContent(scope as RowScope)
		else -> resetSentContent(scope as AnimatedVisibilityScope)
	}
}
