/*
 * Base for navigation destinations; each subclass fixes its path in the route field.
 */
package app.navigation;

public abstract class Route
{
    public final String route;

    public Route(String route) {
        this.route = route;
    }
}
