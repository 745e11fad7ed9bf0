package backend;

final class NewsApi {
    static void routes() {
    }
}
