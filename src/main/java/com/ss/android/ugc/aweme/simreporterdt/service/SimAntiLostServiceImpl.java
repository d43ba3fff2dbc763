/*
 * Keeps event records in a fixed-size memory-mapped file and reads them back on a later load.
 * loadSessions maps the file, checks the "01" version and the indicator byte, and then reads as
 * many name/length headers with their payloads as the session header's count says, into a map
 * under that header's session id. writeData appends one header and payload per call, rewrites the
 * session header with the count raised by one, and on the first write while idle also writes the
 * version and sets the indicator. The buffer position is the one cursor shared by all these steps,
 * sessionNum mirrors the stored count, and free clears the indicator so the next load recovers
 * nothing.
 */
package com.ss.android.ugc.aweme.simreporterdt.service;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * File layout: 2-byte version at 0, 1-byte indicator at 2, 128-byte session header at 3,
 * then tracking header / tracking data pairs from 131 on.
 */
public class SimAntiLostServiceImpl implements ISimAntiLostService {
   /**
    * An empty path makes loadSessions return null without mapping anything.
    */
   private final String filePath;
   /**
    * Number of bytes mapped from offset 0; it becomes the buffer limit and so bounds every read
    * and write.
    */
   private final int fileSize;
   /**
    * Format tag written at offset 0; only "01" is read back or written by this class.
    */
   private final String version;
   /**
    * Once false it is never set back to true here, and loadSessions stops mapping.
    */
   private boolean valid = true;
   /**
    * While false, the next writeData restarts the layout from offset 0.
    */
   private boolean using = false;
   private FileChannel fileChannel = null;
   /**
    * Its position is the cursor for all reads and writes; helpers that touch fixed offsets seek
    * there and only some seek back.
    */
   private MappedByteBuffer buffer = null;
   /**
    * Filled only by loadSessionData, with at most one session id; loadSessions returns this same
    * instance.
    */
   private final HashMap<String, HashMap<String, String>> sessionMap = new HashMap();
   /**
    * Count of records stored under the session header, kept equal to its "num" field: up one per
    * record written, down one on closeSession.
    */
   private int sessionNum = 0;

   /**
    * Rewrites the session header with the count lowered by one; writeData uses it to undo the
    * increment of a failed write.
    */
   private void closeSession(String sessionId) {
      MethodCollector.i(39269);
      this.writeSessionHeader(sessionId, true);
      MethodCollector.o(39269);
   }

   /**
    * Expects the version and indicator already checked. Returns true only when exactly "num"
    * records were parsed; a short read leaves sessionMap untouched but sessionNum already set.
    * Example: header {"sid":"s1","num":2} followed by two records gives {s1: {nameA: dataA, nameB:
    * dataB}}, with the cursor just past the second payload.
    */
   private boolean loadSessionData() {
      MethodCollector.i(39709);
      if (this.buffer == null) {
         MethodCollector.o(39709);
         return false;
      } else if (this.buffer.limit() < 3) {
         MethodCollector.o(39709);
         return false;
      } else {
         JSONObject header = this.readSessionHeader();
         int count = header.optInt("num", 0);
         String sessionId = header.optString("sid", "");
         if (count > 0 && !TextUtils.isEmpty(sessionId)) {
            this.sessionNum = count;
            HashMap<String, String> events = new HashMap<>();
            // readSessionHeader leaves the cursor inside the zero padding, so the walk jumps to
            // the first record at 131.
            this.seek(131);

            while(this.getRemaining() > 0 && count > 0) {
               header = this.readTrackingHeader();
               int length = header.optInt("len", 0);
               String name = header.optString("name", "");
               // An empty name or zero length is what readJSONData's empty object yields, for
               // example when fewer than 128 bytes remain at a header.
               if (TextUtils.isEmpty(name) || length <= 0 || this.getRemaining() <= 0) {
                  break;
               }

               String data = this.readTrackingData(length);
               if (data == null) {
                  break;
               }

               --count;
               // A repeated event name replaces the earlier payload but still counts as one
               // record.
               events.put(name, data);
            }

            // Fewer records were found than the header promised.
            if (count > 0) {
               MethodCollector.o(39709);
               return false;
            } else {
               this.sessionMap.put(sessionId, events);
               MethodCollector.o(39709);
               return true;
            }
         } else {
            MethodCollector.o(39709);
            return false;
         }
      }
   }

   /**
    * Always reads from offset 3, whatever the cursor was.
    */
   private JSONObject readSessionHeader() {
      MethodCollector.i(39122);
      this.seek(3);
      JSONObject header = this.readJSONData(128);
      MethodCollector.o(39122);
      return header;
   }

   /**
    * Reads at the cursor; since headers are stored unpadded, the cursor after the closing brace is
    * the first payload byte.
    */
   private JSONObject readTrackingHeader() {
      MethodCollector.i(39352);
      JSONObject header = this.readJSONData(128);
      MethodCollector.o(39352);
      return header;
   }

   /**
    * Reads one byte at the cursor, which callers must place at offset 2, and advances it by one;
    * true only for the "1" written by writeIndicatorStatus(true).
    */
   private boolean readIndicatorStatus() {
      MethodCollector.i(39056);
      if (this.buffer == null) {
         MethodCollector.o(39056);
         return false;
      } else if (this.buffer.limit() < 3) {
         MethodCollector.o(39056);
         return false;
      } else {
         boolean status = false;

         try {
            byte[] indicator = new byte[1];
            this.buffer.get(indicator, 0, 1);
            status = "1".equals(new String(indicator));
         } catch (IndexOutOfBoundsException | BufferUnderflowException e) {
            logError("SimAntiLostServiceImpl", "getStatus: info = " + e);
         }

         Log.d("SimEventsConverge", "SimAntiLostServiceImpl->load: [readIndicatorStatus] status = " + status);
         MethodCollector.o(39056);
         return status;
      }
   }

   /**
    * Copies up to length bytes in 4096-byte chunks, e.g. 5000 becomes 4096 then 904. A failed
    * chunk is skipped but still counted against length, so the loop ends; the result is non-null
    * whenever length is positive, even if fewer bytes were read.
    */
   private String readTrackingData(int length) {
      MethodCollector.i(39603);
      if (length > 0 && this.buffer != null) {
         StringBuilder builder = new StringBuilder();
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         byte[] chunk = new byte[4096];

         while(this.getRemaining() > 0 && length > 0) {
            int count = Math.min(4096, length);
            length -= count;

            try {
               this.buffer.get(chunk, 0, count);
               bytes.write(chunk, 0, count);
            } catch (IndexOutOfBoundsException | BufferUnderflowException e) {
               logError("SimAntiLostServiceImpl", "readTrackingData: info = " + e);
            }
         }

         // Decoded with the platform default charset, as getBytes() used when writing.
         builder.append(new String(bytes.toByteArray()));

         Log.d("SimEventsConverge", "SimAntiLostServiceImpl->load: [readTrackingData] messageLen = " + builder.length() + ", data = " + builder);
         String data = builder.toString();
         MethodCollector.o(39603);
         return data;
      } else {
         MethodCollector.o(39603);
         return null;
      }
   }

   /**
    * Appends each byte as one char until the first '}' or maxLength bytes, so it reads flat
    * objects only. With fewer than maxLength bytes remaining it returns an empty object without
    * moving the cursor; parse failures also give an empty object, which callers see through their
    * opt defaults.
    */
   private JSONObject readJSONData(int maxLength) {
      MethodCollector.i(39864);
      JSONObject result = new JSONObject();
      if (maxLength > 0 && this.buffer != null && this.getRemaining() >= maxLength) {
         int count = 0;
         Log.d("SimEventsConverge", "SimAntiLostServiceImpl->read: [readJSONDataCompletely] startPos = " + this.getPosition());
         StringBuilder builder = new StringBuilder();

         try {
            while(count < maxLength) {
               byte current = this.buffer.get();
               builder.append((char)current);
               ++count;
               // stop at the closing '}'
               if (current == 125) {
                  break;
               }
            }

            result = new JSONObject(builder.toString());
         } catch (IndexOutOfBoundsException | JSONException e) {
            logError("SimAntiLostServiceImpl", "readJSONDataCompletely: info = " + e);
         }

         Log.d("SimEventsConverge", "SimAntiLostServiceImpl->read: [readJSONDataCompletely] endPos = " + this.getPosition() + ", JSON = " + result);
         MethodCollector.o(39864);
         return result;
      } else {
         MethodCollector.o(39864);
         return result;
      }
   }

   private int getPosition() {
      MethodCollector.i(39947);
      int position;
      // -1 when unmapped; seek ignores a -1 passed back to it.
      if (this.buffer == null) {
         position = -1;
      } else {
         position = this.buffer.position();
      }

      MethodCollector.o(39947);
      return position;
   }

   private int getRemaining() {
      MethodCollector.i(39990);
      int remaining;
      // -1 when unmapped, so loops guarded by a positive remaining never run.
      if (this.buffer == null) {
         remaining = -1;
      } else {
         remaining = this.buffer.remaining();
      }

      MethodCollector.o(39990);
      return remaining;
   }

   /** Moves to the given offset and returns the previous position, or -1. */
   private int seek(int offset) {
      MethodCollector.i(39946);
      // A negative offset is rejected; an offset past the limit makes Buffer.position throw
      // IllegalArgumentException.
      if (this.buffer != null && offset >= 0) {
         int previous = this.buffer.position();
         ((Buffer)this.buffer).position(offset);
         MethodCollector.o(39946);
         return previous;
      } else {
         MethodCollector.o(39946);
         return -1;
      }
   }

   /**
    * Reads the two bytes at offset 0 and leaves the cursor at 2; an unmapped buffer or missing
    * channel marks the service invalid.
    */
   private String readVersion() {
      MethodCollector.i(38940);
      if (this.buffer != null && this.fileChannel != null) {
         byte[] versionBytes = new byte[2];

         try {
            this.seek(0);
            this.buffer.get(versionBytes, 0, 2);
         } catch (IndexOutOfBoundsException | BufferUnderflowException e) {
            logError("SimAntiLostServiceImpl", "readVersion: info = " + e);
            MethodCollector.o(38940);
            return null;
         }

         Log.d("SimEventsConverge", "SimAntiLostServiceImpl->load: [readVersion] version = " + new String(versionBytes));
         String storedVersion = new String(versionBytes);
         MethodCollector.o(38940);
         return storedVersion;
      } else {
         this.invalidate();
         MethodCollector.o(38940);
         return null;
      }
   }

   /**
    * Succeeds only when the version is "01", the indicator is "1" and loadSessionData reads every
    * record; a non-digit version is logged as fatal, other digits as unsupported.
    */
   private boolean recoverEventData(String storedVersion) {
      MethodCollector.i(39629);
      boolean recovered = false;
      if (this.buffer != null && this.fileChannel != null) {
         if (TextUtils.isEmpty(storedVersion) || !TextUtils.isDigitsOnly(storedVersion)) {
            logError("SimAntiLostServiceImpl", "try2RecoverEventData: [fatal] the format of version is illegal");
         } else if (!"01".equals(storedVersion)) {
            Log.d("SimAntiLostServiceImpl", "try2RecoverEventData: " + storedVersion + "is not supported");
         } else {
            // The indicator byte sits at offset 2 and readIndicatorStatus reads at the cursor.
            this.seek(2);
            boolean available = this.readIndicatorStatus();
            if (available) {
               available = this.loadSessionData();
               recovered = available;
            }

            StringBuilder message = (new StringBuilder()).append("SimAntiLostServiceImpl->load: [try2RecoverEventData] status = ").append(recovered).append(", tips = ");
            String tips;
            if (available) {
               tips = "indicator available";
            } else {
               tips = "indicator unavailable";
            }

            Log.d("SimEventsConverge", message.append(tips).toString());
         }
      } else {
         this.invalidate();
      }

      MethodCollector.o(39629);
      return recovered;
   }

   /**
    * Nothing in this class sets valid back to true.
    */
   private void invalidate() {
      this.valid = false;
   }

   private void stopUsing() {
      this.using = false;
   }

   private void startUsing() {
      this.using = true;
   }

   /**
    * XOR with true negates using.
    */
   private boolean isIdle() {
      return this.using ^ true;
   }

   /**
    * Puts the cursor back at 0 and drops any mark.
    */
   private void rewindBuffer() {
      MappedByteBuffer mapped = this.buffer;
      if (mapped != null) {
         ((Buffer)mapped).rewind();
      }

   }

   /**
    * Writes the whole payload at the cursor, or nothing when fewer bytes remain than it needs, so
    * a successful write always stores exactly the length its header recorded.
    */
   private boolean writeTrackingData(String data) {
      MethodCollector.i(39521);
      if (!TextUtils.isEmpty(data) && this.buffer != null) {
         byte[] dataBytes = data.getBytes();
         int length = dataBytes.length;
         if (this.getRemaining() < length) {
            MethodCollector.o(39521);
            return false;
         } else {
            int previousPos = this.getPosition();

            boolean written;
            label37: {
               try {
                  this.buffer.put(dataBytes, 0, length);
               } catch (IndexOutOfBoundsException | BufferUnderflowException e) {
                  logError("SimAntiLostServiceImpl", "writeTrackingData: info = " + e);
                  written = false;
                  break label37;
               }

               written = true;
            }

            Log.d("SimEventsConverge", "SimAntiLostServiceImpl->store: [writeTrackingData] previousPos = " + previousPos + ", currentPos = " + this.getPosition());
            MethodCollector.o(39521);
            return written;
         }
      } else {
         MethodCollector.o(39521);
         return false;
      }
   }

   /**
    * Writes {"name": ..., "len": n} at the cursor with no padding. It insists on 128 free bytes
    * because readJSONData needs 128 remaining to read the header back.
    */
   private boolean writeTrackingHeader(String eventName, String data) {
      MethodCollector.i(39442);
      if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(eventName)) {
         if (this.buffer == null) {
            MethodCollector.o(39442);
            return false;
         } else if (this.getRemaining() < 128) {
            MethodCollector.o(39442);
            return false;
         } else {
            int previousPos = this.getPosition();
            JSONObject header = new JSONObject();

            boolean written = false;
            try {
               // The length is taken before the header is written, so it is measured against space
               // that still includes the header.
               int dataLength = Math.min(data.getBytes().length, this.getRemaining());
               header.put("name", eventName);
               header.put("len", dataLength);
               String headerText = header.toString();
               byte[] headerBytes = headerText.getBytes();
               // At most 128 bytes go out, the span readJSONData scans.
               int headerLength = Math.min(128, headerBytes.length);
               this.buffer.put(headerBytes, 0, headerLength);
               written = true;
            } catch (JSONException | IndexOutOfBoundsException | BufferUnderflowException e) {
               logError("SimAntiLostServiceImpl", "writeTrackingHeader: info = " + e);
            }

            Log.d("SimEventsConverge", "SimAntiLostServiceImpl->store: [writeTrackingHeader] previousPos = " + previousPos + ", currentPos = " + this.getPosition());
            MethodCollector.o(39442);
            return written;
         }
      } else {
         MethodCollector.o(39442);
         return false;
      }
   }

   /**
    * Seeks to 3, changes the count, then writes exactly 128 bytes of JSON plus padding. The old
    * cursor is restored only when it was past 3; on the first record it was at 3, so the cursor
    * stays at 131, where that record belongs.
    */
   private boolean writeSessionHeader(String sessionId, boolean closing) {
      MethodCollector.i(39192);
      if (!TextUtils.isEmpty(sessionId) && this.sessionNum >= 0 && this.buffer != null) {
         int previousPos = this.seek(3);
         if (this.getRemaining() < 128) {
            MethodCollector.o(39192);
            return false;
         } else {
            JSONObject header = new JSONObject();
            if (closing) {
               // The count changes before the write is tried.
               --this.sessionNum;
            } else {
               ++this.sessionNum;
            }

            boolean written = false;
            try {
               header.put("sid", sessionId);
               header.put("num", this.sessionNum);
               // The session id stored is the latest caller's, so records from several session ids
               // all come back under one id on load.
               String headerText = this.padHeader(header);
               this.buffer.put(headerText.getBytes(), 0, 128);
               written = true;
            } catch (JSONException | IndexOutOfBoundsException | BufferUnderflowException e) {
               logError("SimAntiLostServiceImpl", "writeSessionHeader: new json object failed");
            }

            Log.d("SimEventsConverge", "SimAntiLostServiceImpl->store: [writeSessionHeader] previousPos = " + previousPos + ", currentPos = " + this.getPosition() + ", info = " + header);
            if (previousPos > 3) {
               this.seek(previousPos);
            }

            MethodCollector.o(39192);
            return written;
         }
      } else {
         MethodCollector.o(39192);
         return false;
      }
   }

   /**
    * Appends ten '0' chars at a time until at least 128 chars, e.g. 22-char JSON gets 11 chunks,
    * 132 chars, and the writer keeps the first 128. Readers stop at '}', so the padding is never
    * parsed; a null header gives 13 chunks, 130 chars.
    */
   private String padHeader(JSONObject header) {
      StringBuilder builder;
      if (header == null) {
         builder = new StringBuilder();

         for(int length = 0; length < 128; length += 10) {
            builder.append("0000000000");
         }

         return builder.toString();
      } else {
         String headerText = header.toString();
         int length = Math.min(headerText.length(), 128);
         StringBuilder padded = new StringBuilder(headerText);

         while(length < 128) {
            padded.append("0000000000");
            length += 10;
         }

         headerText = padded.toString();
         return headerText;
      }
   }

   /**
    * Writes in order the indicator (first record only), the session header, the tracking header
    * and the payload; a failing step returns false with earlier steps already written, which
    * writeData rolls back. The entry check compares char length, while later checks use byte
    * lengths.
    */
   private boolean writeDataAndInfo(String sessionId, String eventName, String data) {
      MethodCollector.i(39777);
      if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(eventName)) {
         if (this.buffer != null && this.getRemaining() >= data.length()) {
            // A zero count means this is the first record since the service went idle.
            if (this.sessionNum == 0) {
               this.writeIndicatorStatus(true);
            }

            boolean written = this.writeSessionHeader(sessionId, false);
            if (!written) {
               logError("SimAntiLostServiceImpl", "writeDataAndInfoV1: write the Session Header Failed");
               MethodCollector.o(39777);
               return false;
            } else {
               written = this.writeTrackingHeader(eventName, data);
               if (!written) {
                  logError("SimAntiLostServiceImpl", "writeDataAndInfoV1: write the Tracking Header Failed");
                  MethodCollector.o(39777);
                  return false;
               } else {
                  written = this.writeTrackingData(data);
                  if (!written) {
                     logError("SimAntiLostServiceImpl", "writeDataAndInfoV1: write Tracking Data Failed");
                     MethodCollector.o(39777);
                     return false;
                  } else {
                     MethodCollector.o(39777);
                     return true;
                  }
               }
            }
         } else {
            MethodCollector.o(39777);
            return false;
         }
      } else {
         MethodCollector.o(39777);
         return false;
      }
   }

   /**
    * Writes "1" or "0" at offset 2. The cursor is restored only when it was past 2, so a write
    * starting at 2 goes on at 3, where the session header begins.
    */
   private void writeIndicatorStatus(boolean status) {
      MethodCollector.i(39081);
      if (this.buffer == null) {
         MethodCollector.o(39081);
      } else {
         int previousPos = this.seek(2);

         try {
            String indicator;
            if (status) {
               indicator = "1";
            } else {
               indicator = "0";
            }

            int length = Math.min(indicator.length(), 1);
            this.buffer.put(indicator.getBytes(), 0, length);
         } catch (IndexOutOfBoundsException e) {
            logError("SimAntiLostServiceImpl", "writeIndicatorStatus: info = " + e);
         }

         if (previousPos > 2) {
            this.seek(previousPos);
         }

         MethodCollector.o(39081);
      }
   }

   /**
    * Writes up to two chars of the version at offset 0, then returns the cursor to where it was;
    * the result depends only on the preconditions.
    */
   private boolean writeVersion() {
      MethodCollector.i(38989);
      if (this.buffer != null && !TextUtils.isEmpty(this.version)) {
         int previousPos = this.seek(0);

         try {
            int length = Math.min(this.version.length(), 2);
            this.buffer.put(this.version.getBytes(), 0, length);
         } catch (IndexOutOfBoundsException | BufferUnderflowException e) {
            logError("SimAntiLostServiceImpl", "writeVersion: write version failed, info = " + e);
         }

         Log.d("SimEventsConverge", "SimAntiLostServiceImpl->write: [writeVersion] currentPos = " + this.getPosition());
         this.seek(previousPos);
         MethodCollector.o(38989);
         return true;
      } else {
         MethodCollector.o(38989);
         return false;
      }
   }

   /**
    * Nothing is mapped here; loadSessions must run before writeData stores anything.
    */
   public SimAntiLostServiceImpl(String filePath, int fileSize, String version) {
      MethodCollector.i(38498);
      this.filePath = filePath;
      this.fileSize = fileSize;
      // An empty version falls back to "01".
      if (!TextUtils.isEmpty(version)) {
         this.version = version;
      } else {
         this.version = "01";
      }

      MethodCollector.o(38498);
   }

   static int printErrorLog(String tag, String message) {
      MethodCollector.i(38630);
      int result = Log.e(tag, message);
      MethodCollector.o(38630);
      return result;
   }

   /**
    * Reports through ButterflyLogger with "->hook" appended to the tag, then through Log.e, and
    * returns Log.e's result.
    */
   public static int logError(String tag, String message) {
      MethodCollector.i(38699);
      ButterflyLogger.INSTANCE.error(tag + "->hook", message);
      int result = printErrorLog(tag, message);
      MethodCollector.o(38699);
      return result;
   }

   /**
    * Runs only while not in use, still valid and with a path. Returns sessionMap once mapping was
    * tried, even after an exception; otherwise null. A call while in use with a path set clears
    * valid.
    */
   @Override
   public HashMap<String, HashMap<String, String>> loadSessions() {
      MethodCollector.i(38539);
      if (!this.using && this.valid && !TextUtils.isEmpty(this.filePath)) {
         try {
            RandomAccessFile file = new RandomAccessFile(this.filePath, "rw");
            FileChannel channel = file.getChannel();
            this.fileChannel = channel;
            try {
               // Mapping READ_WRITE past the current end grows the file to fileSize.
               this.buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0L, (long)this.fileSize);
            } finally {
               // The mapping stays valid after the file is closed.
               file.close();
            }
            if (this.buffer == null) {
               this.invalidate();
               logError("SimAntiLostServiceImpl", "load: create mapped byte buffer failed");
               MethodCollector.o(38539);
               return null;
            }

            this.buffer.load();
            String storedVersion = this.readVersion();
            // On success the cursor stays after the last record and sessionNum holds the stored
            // count, so writeData appends to the recovered session. On failure the rewind makes
            // the next write start afresh.
            if (this.recoverEventData(storedVersion)) {
               this.startUsing();
            } else {
               this.stopUsing();
               this.rewindBuffer();
            }
         } catch (IllegalArgumentException | IOException e) {
            this.invalidate();
            logError("SimAntiLostServiceImpl", "load: info = " + e);
         }

         MethodCollector.o(38539);
         return this.sessionMap;
      } else {
         boolean stillValid;
         // Only a valid service with an empty path stays valid here.
         if (this.valid && TextUtils.isEmpty(this.filePath)) {
            stillValid = true;
         } else {
            stillValid = false;
         }

         this.valid = stillValid;
      }

      MethodCollector.o(38539);
      return null;
   }

   /**
    * Without a mapped buffer every call returns early, since writeVersion fails. When idle, it
    * writes the version, zeroes the count, moves the cursor to 2 and marks the service in use
    * before appending.
    */
   @Override
   public void writeData(String sessionId, String eventName, String data) {
      MethodCollector.i(38784);
      if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(eventName)) {
         if (this.isIdle()) {
            if (!this.writeVersion()) {
               MethodCollector.o(38784);
               return;
            }

            this.sessionNum = 0;
            // From offset 2, writeIndicatorStatus leaves the cursor at 3 for the session header.
            this.seek(2);
            this.setStatus(ISimAntiLostService.Status.USING_STATUS, true);
         }

         Log.d(
            "SimEventsConverge",
            "SimAntiLostServiceImpl->store: [writeData-Begin] sessionID = "
               + sessionId
               + ", eventName = "
               + eventName
               + ", currentPos = "
               + this.getPosition()
               + ", dataSize = "
               + data.length()
         );
         // Only "01" is written, the same version recoverEventData reads.
         if (!"01".equals(this.version)) {
            Log.d("SimAntiLostServiceImpl", "store [" + this.version + "] is not supported, please check out the code");
         } else {
            int startPos = this.getPosition();
            int startNum = this.sessionNum;
            boolean written = this.writeDataAndInfo(sessionId, eventName, data);
            if (!written) {
               // The cursor goes back so the next record overwrites the partial one.
               this.seek(startPos);
               // Undo the count only if writeSessionHeader had already raised it.
               if (this.sessionNum > startNum) {
                  this.closeSession(sessionId);
               }
               // With no records left, the next call rewrites the layout from offset 0.
               if (this.sessionNum == 0) {
                  this.stopUsing();
               }
            }

            StringBuilder message = (new StringBuilder()).append("SimAntiLostServiceImpl->store: [writeData-Ending] status = ");
            String result;
            if (written) {
               result = "Successfully";
            } else {
               result = "Failed";
            }

            Log.d("SimEventsConverge", message.append(result).append(", position = ").append(this.getPosition()).toString());
         }

         MethodCollector.o(38784);
      } else {
         MethodCollector.o(38784);
      }
   }

   /**
    * VALID_STATUS reports valid and USING_STATUS reports using.
    */
   @Override
   public boolean isStatusActive(ISimAntiLostService.Status status) {
      MethodCollector.i(38870);
      boolean active;
      switch(status) {
      case VALID_STATUS:
         active = this.valid;
         break;
      case USING_STATUS:
         active = this.using;
         break;
      default:
         active = false;
      }

      MethodCollector.o(38870);
      return active;
   }

   /**
    * Only USING_STATUS changes anything; VALID_STATUS is ignored.
    */
   private void setStatus(ISimAntiLostService.Status status, boolean value) {
      switch(status) {
      case USING_STATUS:
         this.using = value;
         break;
      default:
         break;
      }
   }

   /**
    * Clears using and writes "0" at offset 2 so the next loadSessions recovers nothing, then
    * rewinds. The buffer stays mapped, so a later writeData starts the layout again at offset 0.
    */
   @Override
   public void free() {
      MethodCollector.i(38869);
      if (this.buffer == null) {
         MethodCollector.o(38869);
      } else {
         Log.d("SimEventsConverge", "SimAntiLostServiceImpl->free:  [free] free anti-lost service");
         this.stopUsing();
         this.writeIndicatorStatus(false);
         this.rewindBuffer();
         MethodCollector.o(38869);
      }
   }
}
