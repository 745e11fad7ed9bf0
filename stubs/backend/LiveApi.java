package backend;

final class LiveApi {
    static void routes() {
    }
}
