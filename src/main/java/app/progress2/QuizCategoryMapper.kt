package app.progress2

import android.content.Context
import android.content.res.Configuration
import com.app.dttireland.R
import com.app.dttireland.data.model.QuizCategory
import java.util.Locale

/** Category titles in the app's selected language. */
object QuizCategoryMapper {

    /** A context whose resources answer in [locale] (a language code such as "pl"). */
    fun localizedContext(context: Context, locale: String): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(locale))
        return context.createConfigurationContext(configuration)
    }

    /** The category with its title from [context]; an id with no string keeps its own title. */
    fun localizedCategory(category: QuizCategory, context: Context): QuizCategory {
        val titleRes = when (category.id) {
            "road_signs" -> R.string.category_name_road_signs
            "rules_of_road" -> R.string.category_name_rules_of_road
            "traffic_lights" -> R.string.category_name_traffic_lights
            "speed_limits" -> R.string.category_name_speed_limits
            "hazard_awareness" -> R.string.category_name_hazard_awareness
            "vehicle_mechanics" -> R.string.category_name_vehicle_mechanics
            "first_aid" -> R.string.category_name_first_aid
            "environment" -> R.string.category_name_environment
            else -> return category
        }
        return category.copy(title = context.getString(titleRes))
    }
}
