/*
 * Looks up, once at construction, the private fields holding a MessageQueue's head message and a
 * Message's successor, and makes them accessible. firstMessage and nextMessage read them through
 * read, so a caller walks the main looper's pending messages from firstMessage until nextMessage
 * returns null. A field that could not be found leaves its method returning null every time.
 */
package com.bytedance.crash.looper;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.bytedance.crash.logging.ExceptionLogger;

import java.lang.reflect.Field;

/**
 * Reads the main looper's pending messages: the queue's first message and each message's next,
 * through the framework's fields. Null where the fields cannot be read.
 */
class MessageQueueAccessor {

    private Field messagesField;
    private Field nextField;

    MessageQueueAccessor() {
        try {
            messagesField = MessageQueue.class.getDeclaredField("mMessages");
            messagesField.setAccessible(true);
            nextField = Message.class.getDeclaredField("next");
            nextField.setAccessible(true);
        } catch (Throwable t) {
            ExceptionLogger.log(t);
        }
    }

    MessageQueue getQueue() {
        Looper looper = Looper.getMainLooper();
        return looper == null ? null : looper.getQueue();
    }

    Message firstMessage(MessageQueue queue) {
        return read(messagesField, queue);
    }

    Message nextMessage(Message message) {
        return read(nextField, message);
    }

    /**
     * Any failure, including a value that isn't a Message, gives null instead of throwing.
     */
    private static Message read(Field field, Object owner) {
        if (field == null || owner == null) {
            return null;
        }
        try {
            return (Message) field.get(owner);
        } catch (Throwable t) {
            return null;
        }
    }
}
