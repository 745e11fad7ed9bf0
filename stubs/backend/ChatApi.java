package backend;

final class ChatApi {
    static void routes() {
    }
}
