// Stand-in for the app's server: the list of route groups, one class per part of the app.
package stubserver;

final class Routes {
    static void registerAll(StubServer s) {
        CoreRoutes.register(s);
        MineRoutes.register(s);
        HomeRoutes.register(s);
        SocialRoutes.register(s);
        MainRoutes.register(s);
        HaikeRoutes.register(s);
    }
}
