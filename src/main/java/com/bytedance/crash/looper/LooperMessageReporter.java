/*
 * Writes the main looper's message state as one JSON object to looper_monitor.json inside a given
 * directory, and later merges that file back into a caller's JSON. saveToFile streams three
 * sections in a fixed order through one JsonStreamWriter: the message running now and the recent
 * history, both fetched from the LooperMonitorProxy, then the queued messages already past their
 * due time, read through a MessageQueueAccessor. The two static helpers read fields of that layout
 * back out of a parsed JSON object, so the key names written here and read there must stay in
 * step.
 */
package com.bytedance.crash.looper;

import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import com.bytedance.crash.entity.LooperMessageEntity;
import com.bytedance.crash.logging.ExceptionLogger;
import com.bytedance.crash.file.json.JsonStreamWriter;
import com.bytedance.crash.util.IoUtils;
import com.bytedance.crash.util.JsonUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LooperMessageReporter {

    private final LooperMonitorProxy monitor;

    private final MessageQueueAccessor queueAccessor;

    LooperMessageReporter(LooperMonitorProxy monitor) {
        this.monitor = monitor;
        this.queueAccessor = new MessageQueueAccessor();
    }

    /**
     * Returns the currentMessageCost value written by writeCurrentMessage, or 0 when the
     * current_message object or that key is absent, since optLong defaults to 0.
     */
    public static long getCurrentMessageCost(JSONObject logJson) {
        JSONObject currentMessage = logJson.optJSONObject("current_message");
        long wallTime = 0;
        if (currentMessage != null) {
            wallTime = currentMessage.optLong("currentMessageCost");
        }

        return wallTime;
    }

    /**
     * Adds the mean cpuDuration and duration of the type 8 history entries to outJson. When
     * history_message is missing nothing is written, and when no entry has type 8 both averages
     * are written as 0. An entry that is not an object, or lacks type or a duration, throws inside
     * the try and is skipped.
     */
    public static void addHistoryMessageAverages(JSONObject logJson, JSONObject outJson) {
        JSONArray historyMessages = logJson.optJSONArray("history_message");
        if (historyMessages == null) {
            return;
        }

        long cpuTimeSum = 0;
        long wallTimeSum = 0;
        int countDispatchMessageTimes = 0;
        for (int i = 0; i < historyMessages.length(); i++) {
            try {
                JSONObject historyMessage = historyMessages.getJSONObject(i);
                int messageType = historyMessage.getInt("type");
                // only messages of type 8 count towards the averages
                if (messageType == 8) {
                    cpuTimeSum += historyMessage.getInt("cpuDuration");
                    wallTimeSum += historyMessage.getInt("duration");
                    countDispatchMessageTimes++;
                }
            } catch (Throwable t) {
                // no op
            }
        }

        // Add average message cpu/wall cost of recent messages.
        Number avgCpuCost = 0;
        Number avgWallCost = 0;
        if (countDispatchMessageTimes > 0) {
            // Integer division of long sums truncates: cpuDuration values 400 and 601 give 1001 /
            // 2 = 500.
            avgCpuCost = cpuTimeSum / countDispatchMessageTimes;
            avgWallCost = wallTimeSum / countDispatchMessageTimes;
        }

        JsonUtils.put(outJson, "history_message_cpu_avg", avgCpuCost);
        JsonUtils.put(outJson, "history_message_wall_avg", avgWallCost);
    }

    private JsonStreamWriter writeCurrentMessage(JsonStreamWriter writer) {
        writer.name("current_message");
        writer.beginObject();

        // The proxy returns null from its no-op delegate or when the tracker throws, which leaves
        // current_message as an empty object.
        LooperMessageEntity entity = monitor.getCurrentMessage();
        if (entity != null) {
            // Every field but the last is followed by a separator. duration and cpuDuration are
            // each written under two keys, and getCurrentMessageCost reads the currentMessageCost
            // copy.
            writer.name("count").value(entity.count).separator();
            writer.name("cpuDuration").value(entity.cpuDuration).separator();
            writer.name("currentMessageCost").value(entity.duration).separator();
            writer.name("currentMessageCpu").value(entity.cpuDuration).separator();
            writer.name("duration").value(entity.duration).separator();
            writer.name("message").value(entity.message).separator();
            writer.name("msg").value(entity.message).separator();
            writer.name("type").value(entity.type);
        }

        writer.endObject();
        writer.flush();
        return writer;
    }

    private JsonStreamWriter writeHistoryMessages(JsonStreamWriter writer) {
        writer.name("history_message");
        writer.beginArray();

        // A null list, as the proxy returns from its no-op delegate or after a failure, writes an
        // empty array.
        List<LooperMessageEntity> list = monitor.getHistoryMessages();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LooperMessageEntity entity = list.get(i);

                writer.beginObject();

                writer.name("count").value(entity.count).separator();
                writer.name("cpuDuration").value(entity.cpuDuration).separator();
                writer.name("duration").value(entity.duration).separator();
                writer.name("msg").value(entity.message).separator();
                writer.name("type").value(entity.type);

                writer.endObject();

                // Separators go only between objects, so the array has no trailing comma.
                if (i != list.size() - 1) {
                    writer.separator();
                }
            }
        }

        writer.endArray();
        writer.flush();
        return writer;
    }

    private JsonStreamWriter writePendingMessages(JsonStreamWriter writer) {
        writer.name("pending_messages");
        writer.beginArray();

        // When getQueue returns null, pending_messages stays an empty array.
        MessageQueue queue = queueAccessor.getQueue();
        if (queue != null) {
            // Holding the queue's monitor, which MessageQueue also locks when it adds or removes
            // messages, keeps the linked list from changing while it is walked.
            synchronized (queue) {
                long now = SystemClock.uptimeMillis();
                Message msg = queueAccessor.firstMessage(queue);
                int count = 0;
                // Messages are kept in order of when, so the walk stops at the first one not yet
                // due. Only messages overdue at the moment now was taken are written.
                while (msg != null && msg.getWhen() < now) {
                    writer.beginObject();
                    // when is written relative to now and so is negative: a message due at 5000
                    // and read at 5120 gives -120.
                    writer.name("when").value(msg.getWhen() - now).separator();
                    if (msg.getCallback() != null) {
                        writer.name("callback").value(String.valueOf(msg.getCallback())).separator();
                    }

                    writer.name("what").value(msg.what).separator();
                    if (msg.getTarget() != null) {
                        writer.name("target").value(String.valueOf(msg.getTarget()));
                    } else {
                        // A message without a target is written with barrier, holding its arg1, in
                        // place of target.
                        writer.name("barrier").value(msg.arg1);
                    }
                    writer.separator();

                    writer.name("arg1").value(msg.arg1).separator();
                    writer.name("arg2").value(msg.arg2).separator();

                    if (msg.obj != null) {
                        writer.name("obj").value(String.valueOf(msg.obj)).separator();
                    }

                    count++;
                    writer.name("id").value(count);
                    writer.endObject();

                    msg = queueAccessor.nextMessage(msg);
                    // count is raised before this check, so the array holds at most 51 messages.
                    // The separator after the check is skipped on the last object.
                    if (msg == null || msg.getWhen() >= now || count > 50) {
                        break;
                    }
                    writer.separator();
                }
            }
        }

        writer.endArray();
        writer.flush();
        return writer;
    }

    void saveToFile(File dir) {
        JsonStreamWriter writer = new JsonStreamWriter(dir.getAbsolutePath() + "/looper_monitor.json");
        writer.beginObject();
        // Each section returns the writer so a separator can follow it. pending_messages comes
        // last with no separator, so the three sections form one valid object.
        writeCurrentMessage(writer).separator();
        writeHistoryMessages(writer).separator();
        writePendingMessages(writer);
        writer.endObject();
        writer.close();
    }

    /**
     * Reads the looper_monitor.json that saveToFile wrote in the same directory. A null read skips
     * the merge, and malformed content is logged through ExceptionLogger and leaves obj as it was.
     */
    void mergeFromFile(JSONObject obj, File dir) {
        String fileContents = IoUtils.readFile(new File(dir, "looper_monitor.json"));
        if (fileContents != null) {
            try {
                JSONObject fromFile = new JSONObject(fileContents);
                JsonUtils.merge(obj, fromFile);
            } catch (JSONException e) {
                ExceptionLogger.log(e);
            }
        }
    }
}
