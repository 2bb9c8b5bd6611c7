// Part of the app's server stand-in (see AppServer): the endpoints of the download screens.
package appserver;

final class DownloadRoutes {

    private DownloadRoutes() {
    }

    static void register(AppServer s) {
    }
}
