package com.belmenex.an.kxg.chat.helper;

import java.util.List;

/**
 * Listeners of the chat helpers.
 */
public class ChatListeners {

    /** Told which accounts changed (their user info arrived), so titles can be rebuilt. */
    public interface TypingListener {
        /**
         * sessions holds the accounts whose info arrived, one per lookup.
         */
        void onChanged(List<String> sessions);
    }
}
