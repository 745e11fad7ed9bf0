package backend;

final class ConferenceApi {
    static void routes() {
    }
}
