// Part of the app's server stand-in (see AppServer): the endpoints of the lesson screens.
package appserver;

final class LessonRoutes {

    private LessonRoutes() {
    }

    static void register(AppServer s) {
    }
}
