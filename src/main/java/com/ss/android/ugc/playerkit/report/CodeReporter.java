/*
 * Turns the error codes recorded under a start code into one JSON string, and forwards reports to
 * a callback. Entries sit in a small LRU cache keyed by start code. buildCodesJson reads that
 * key's list, writes its codes and extras, then empties the list, so each batch goes out once.
 * report passes the event and JSON to the registered callback when one is set.
 */
package com.ss.android.ugc.playerkit.report;

import android.text.TextUtils;

import androidx.collection.LruCache;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 错误码上报
 */
public final class CodeReporter {
    public static volatile String currentCode;

    public static boolean enabled = false;
    public static boolean verbose = false;

    /**
     * 自定义缓存
     */
    private static volatile LruCache<String, List<CodeReporter.CodeEntry>> codeCache = new LruCache<>(4);

    /**
     * 上报渠道
     */
    private static ReportCallback reporter;

    /**
     * 生成当前的codes 和 extra 数据
     */
    public static String buildCodesJson(String startCode) {
        // An empty string is returned for a blank start code or for a missing or empty list.
        String codeJson = "";
        if (TextUtils.isEmpty(startCode)) {
            return codeJson;
        }

        // The LruCache keeps at most 4 start codes; adding a fifth evicts the least recently used
        // key together with its codes.
        List<CodeReporter.CodeEntry> codeList = codeCache.get(startCode);
        if (codeList == null || codeList.isEmpty()) {
            return codeJson;
        }
        // A fixed array snapshot lets the loop and the last-element step index safely; the empty
        // check above ensures at least one element.
        CodeReporter.CodeEntry[] codeListTemp = codeList.toArray(new CodeReporter.CodeEntry[codeList.size()]);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            StringBuilder extra = new StringBuilder("[");
            // Every entry but the last gets a trailing comma, and the last closes the bracket.
            // Example: codes 7 and 9 with extras a and b give {"codes":[7,9],"extra":"[a,b]"};
            // extra is a string, not a JSON array.
            for (int i = 0; i < codeListTemp.length - 1; i++) {
                CodeReporter.CodeEntry itemTemp = codeListTemp[i];
                jsonArray.put(itemTemp.code);
                extra.append(itemTemp.extra).append(",");
            }
            jsonArray.put(codeListTemp[codeListTemp.length - 1].code);
            extra.append(codeListTemp[codeListTemp.length - 1].extra).append("]");

            // Clearing consumes the batch, so a second call for the same start code returns an
            // empty string until new entries are added.
            codeList.clear();
            jsonObject.put("codes", jsonArray);
            jsonObject.put("extra", extra.toString());
        } catch (Exception e) {
            //do nothing
        }
        codeJson = jsonObject.toString();
        return codeJson;
    }


    public static void report(String event, String codeJson) {
        // Without a registered callback the report is dropped.
        if (reporter != null) {
            reporter.onReport(event, codeJson);
        }
    }

    /**
     * Two entries are equal when their codes match, whatever their extra text; hashCode is the
     * code itself, which agrees with equals.
     */
    public static class CodeEntry {

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CodeEntry entry = (CodeEntry) obj;
            return code == entry.code;
        }

        @Override
        public int hashCode() {
            return code;
        }

        int code;
        String extra;
    }
}
