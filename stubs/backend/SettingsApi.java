package backend;

final class SettingsApi {
    static void routes() {
    }
}
