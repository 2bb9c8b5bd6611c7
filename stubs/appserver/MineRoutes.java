// Part of the app's server stand-in (see AppServer): the endpoints of the mine screens.
package appserver;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(AppServer s) {
    }
}
