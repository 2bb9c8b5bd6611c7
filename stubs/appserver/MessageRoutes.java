// Part of the app's server stand-in (see AppServer): the endpoints of the message screens.
package appserver;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(AppServer s) {
    }
}
