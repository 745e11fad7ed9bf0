package backend;

final class NoticeApi {
    static void routes() {
    }

    static int unread(String uid, String type) {
        return 0;
    }
}
