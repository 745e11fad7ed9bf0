// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a page of a fetch, with the cursor
// for the next one.
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> extends EMResult<List<T>> {
    private String cursor;

    public String getCursor() {
        return cursor;
    }

    void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
