/*
 * Draws one welcome-screen feature row. A tinted circular icon badge sits on the left, and a bold
 * title above a muted description sits on the right. The colours, icon and texts are fixed at
 * construction.
 */
package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class WelcomeFeatureCard(
  private val circleColor: Color,
  private val icon: ImageVector,
  private val iconTint: Color,
  private val title: String,
  private val description: String,
) {
  @Composable
  operator fun ColumnScope.invoke() {
      // The 16dp spacing separates the badge from the text column. Vertical centring keeps the
      // badge level with two-line text.
      Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The 44dp circle is clipped before the background is drawn, so the colour fills only the
        // circle. The 22dp icon sits centred inside it.
        Box(
          modifier = Modifier.size(44.dp).clip(CircleShape).background(circleColor),
          contentAlignment = Alignment.Center,
        ) {
          Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = iconTint,
          )
        }
        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
          )
          Spacer(Modifier.height(4.dp))
          // onSurfaceVariant gives the description lower emphasis than the title, with a 4dp gap
          // between them.
          Text(
            text = description,
            style =
              MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
              ),
          )
        }
      }
    }
}
