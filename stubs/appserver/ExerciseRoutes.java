// Part of the app's server stand-in (see AppServer): the endpoints of the exercise screens.
package appserver;

final class ExerciseRoutes {

    private ExerciseRoutes() {
    }

    static void register(AppServer s) {
    }
}
