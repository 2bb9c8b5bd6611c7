// Part of the app's server stand-in (see AppServer): the endpoints of the word screens.
package appserver;

final class WordRoutes {

    private WordRoutes() {
    }

    static void register(AppServer s) {
    }
}
