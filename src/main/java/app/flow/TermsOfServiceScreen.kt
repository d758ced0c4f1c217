/*
 * Builds the terms-of-service page as a fixed column: a top bar with a back action, then a
 * scrolling body with a legal header and six titled sections, all text taken from string
 * resources. Nothing is loaded or held in state, and the only input, onBack, goes straight to the
 * top bar. Every section goes through TosSection, which hands its arguments unchanged to
 * PrivacySection, so both legal pages share one section look.
 */
package app.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.celebration.DttTopBar
import com.app.dttireland.R

// Terms of service — static text (route settings/terms_of_service).

@Composable
fun TermsOfServiceScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The top bar sits in this outer column, outside the scrolling one, so it stays in place while
    // the body scrolls beneath it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        DttTopBar(title = stringResource(R.string.tos_title), showBack = true, onBack = onBack)
        // Padding comes after verticalScroll, so it belongs to the scrolled content and moves with
        // it instead of framing the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            LegalHeader(
                title = stringResource(R.string.tos_app_name),
                lastUpdated = stringResource(R.string.tos_last_updated),
                isTerms = true
            )
            // Only this first section passes highlighted = true; the other five keep the default
            // false.
            TosSection(stringResource(R.string.tos_s1_title), stringResource(R.string.tos_s1_body), highlighted = true)
            TosSection(stringResource(R.string.tos_s2_title), stringResource(R.string.tos_s2_body))
            TosSection(stringResource(R.string.tos_s3_title), stringResource(R.string.tos_s3_body))
            TosSection(stringResource(R.string.tos_s4_title), stringResource(R.string.tos_s4_body))
            TosSection(stringResource(R.string.tos_s5_title), stringResource(R.string.tos_s5_body))
            TosSection(stringResource(R.string.tos_s6_title), stringResource(R.string.tos_s6_body))
            // Below the last section there are 12 dp of spacing, this 16 dp spacer and 8 dp of
            // bottom padding, so 36 dp in total before the end of the scroll.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/** One titled block of the terms, drawn like a privacy policy section. */
@Composable
fun TosSection(
    title: String,
    body: String,
    highlighted: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Arguments are passed by position, so they rely on PrivacySection keeping the order title,
    // body, highlighted, modifier; a change to either signature needs checking against the other.
    PrivacySection(title, body, highlighted, modifier)
}
