/*
 * Immutable pair of a route string and the color repository it belongs to.
 */
package bridge;

import app.colormap.ColorRepository;

public final class RouteEntry {
    public final ColorRepository target;
    public final String route;

    public RouteEntry(ColorRepository target, String route) {
        this.target = target;
        this.route = route;
    }
}
