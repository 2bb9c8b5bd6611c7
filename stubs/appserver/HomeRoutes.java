// Part of the app's server stand-in (see AppServer): the endpoints of the home screens.
package appserver;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(AppServer s) {
    }
}
