package backend;

final class NoticeApi {
    static void routes() {
    }

    static void operated(String uid, String id) {
    }

    static int unread(String uid, String type) {
        return 0;
    }
}
