package backend;

final class MineApi {
    static void routes() {
    }
}
