// Part of the app's server stand-in (see AppServer): the endpoints of the study screens.
package appserver;

final class StudyRoutes {

    private StudyRoutes() {
    }

    static void register(AppServer s) {
    }
}
