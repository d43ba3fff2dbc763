/*
 * Reads the ID-value pairs stored in the APK Signing Block of an APK file. readIdValuePairs opens
 * the file and calls findSigningBlock, which finds the block just before the ZIP Central Directory
 * and returns its bytes with their file offset. It then calls parseIdValueBlock, which splits
 * those bytes into length-prefixed entries keyed by a 32-bit ID, and turns each value into a
 * string using the platform default charset. The two class checks are separate and only test
 * whether the classes named by decoded strings can be loaded.
 */
package app.metrics;

import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分析Apk签名内容
 */
public final class ApkSigningBlockReader {

    /**
     * Checked exception for malformed block data; it is raised through sneakyThrow, so callers
     * need not declare it.
     */
    public static class ApkParseException extends Exception {
        public ApkParseException(String message) {
            super(message);
        }
    }

    /**
     * Immutable pair; equals and hashCode handle null in both elements, and only the first element
     * has a getter.
     */
    static final class ValuePair<A, B> {

        private final A first;
        private final B second;

        private ValuePair(A first, B second) {
            this.first = first;
            this.second = second;
        }

        public static <A, B> ValuePair<A, B> of(A a, B b) {
            return new ValuePair<A, B>(a, b);
        }

        public A getFirst() {
            return first;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            if (ValuePair.class != o.getClass()) return false;

            ValuePair other = (ValuePair) o;
            if (this.first == null) {
                if (other.first != null) {
                    return false;
                }
            } else if (!this.first.equals(other.first)) {
                return false;
            }
            return this.second == null ? other.second == null : this.second.equals(other.second);
        }

        @Override
        public int hashCode() {
            // Nulls contribute 0; example: a first hash of 1 and a second hash of 2 give 31 * (31
            // + 1) + 2 = 994.
            return (31 * (31 + (this.first == null ? 0 : this.first.hashCode()))) + (this.second == null ? 0 : this.second.hashCode());
        }
    }

    /**
     * Returns null for a null or empty path. Otherwise it returns a map that may be empty, because
     * any failure while opening or scanning is swallowed and only the entries added so far are
     * kept.
     */
    public static Map<Integer, String> readIdValuePairs(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        RandomAccessFile f = null;
        Map<Integer, String> map = new HashMap<Integer, String>();
        try {
            f = new RandomAccessFile(path, (String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
            ValuePair<ByteBuffer, Long> signingBlock = findSigningBlock(f.getChannel());
            // A null result means the footer magic or size checks failed, so there are no pairs to
            // read.
            if (null == signingBlock) {
                return map;
            }
            Map<Integer, ByteBuffer> idValuePairMap = parseIdValueBlock(signingBlock.getFirst());
            for (Map.Entry<Integer, ByteBuffer> entry : idValuePairMap.entrySet()) {
                try {
                    // Skips the entry whose ID is 1896449818 and keeps every other ID.
                    if (null != entry && null != entry.getKey() && entry.getKey() != 1896449818) {
                        ByteBuffer buffer = entry.getValue();
                        // The value slice shares the block's backing array, so the copy range is
                        // shifted by arrayOffset and covers only position to limit.
                        String v = new String(Arrays.copyOfRange(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.arrayOffset() + buffer.limit()));
                        map.put(entry.getKey(), v);
                    }
                } catch (Throwable throwable) {
                    //
                }
            }
        } catch (Throwable throwable) {
            //
        } finally {
            // Closing in finally releases the file even when parsing threw; errors from close are
            // ignored.
            try {
                if (null != f) {
                    f.close();
                }
            } catch (Throwable throwable) {
                //
            }
        }
        return map;
    }

    /**
     * 解析Apk签名信息
     */
    public static Map<Integer, ByteBuffer> parseIdValueBlock(ByteBuffer buffer) {
        // Expects the whole block as findSigningBlock returns it, in little-endian order: an
        // 8-byte size, then the pairs, then a 24-byte footer made of an 8-byte size and 16 bytes
        // of magic.
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
        }
        int size = buffer.capacity();
        // Pairs occupy bytes 8 up to capacity - 24; example: capacity 100 gives bytes 8 to 76,
        // which is 68 bytes. Any capacity under 32 is rejected.
        int blockSizeFieldValue = size - 24;
        if (blockSizeFieldValue < 8) {
            throw new IllegalArgumentException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
        } else if (size > buffer.capacity()) {
            throw new IllegalArgumentException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
        } else {
            int originalLimit = buffer.limit();
            // The caller's position and limit are saved here and restored in finally, so the input
            // buffer's state is left unchanged.
            int originalPosition = buffer.position();

            ByteBuffer result;
            try {
                buffer.position(0);
                buffer.limit(blockSizeFieldValue);
                buffer.position(8);
                result = buffer.slice();
                // slice() does not inherit byte order, so little-endian is set again; without it,
                // getLong and getInt would read big-endian.
                result.order(buffer.order());
            } finally {
                buffer.position(0);
                buffer.limit(originalLimit);
                buffer.position(originalPosition);
            }
            Map<Integer, ByteBuffer> idValues = new LinkedHashMap<Integer, ByteBuffer>();
            // Each entry is an 8-byte length, a 4-byte ID and then len - 4 value bytes. The length
            // counts the ID and the value but not itself.
            while (result.hasRemaining()) {
                if (result.remaining() < 8) {
                    throw sneakyThrow(new ApkParseException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{})));
                }
                long lenLong = result.getLong();
                long nextPosition;
                // The length must cover at least the 4-byte ID and must fit in an int.
                if (lenLong < 4L || lenLong > 2147483647L) {
                    throw sneakyThrow(new ApkParseException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{})));
                }
                int len = (int) lenLong;
                // Computed before the ID is read, so the cursor later jumps past the whole entry
                // whatever the value slicing did.
                nextPosition = result.position() + (long) len;
                if (len > result.remaining()) {
                    throw sneakyThrow(new ApkParseException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{})));
                }

                Integer id = result.getInt();
                int valueSize = len - 4;
                if (valueSize < 0) {
                    throw new IllegalArgumentException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
                } else {
                    originalLimit = result.limit();
                    originalPosition = result.position();
                    int newPosition = originalPosition + valueSize;
                    // A newPosition below originalPosition could only come from int overflow.
                    if (newPosition >= originalPosition && newPosition <= originalLimit) {
                        ByteBuffer value;
                        result.limit(newPosition);
                        try {
                            // The value is a little-endian view of exactly valueSize bytes that
                            // shares content with the block.
                            value = result.slice();
                            value.order(result.order());
                            result.position(newPosition);
                        } catch (Throwable throwable) {
                            // The limit is restored before rethrowing so the cursor stays
                            // consistent.
                            result.limit(originalLimit);
                            throw throwable;
                        }
                        result.limit(originalLimit);
                        // LinkedHashMap keeps file order; a repeated ID replaces the earlier value
                        // but keeps its first slot.
                        idValues.put(id, value);
                        result.position((int) nextPosition);
                    } else {
                        throw new BufferUnderflowException();
                    }
                }
            }
            return idValues;
        }
    }

    /**
     * 从已经打开的Apk文件中去查找签名信息
     */
    public static ValuePair<ByteBuffer, Long> findSigningBlock(FileChannel mChannel) {
        // Returns the block bytes paired with their file offset, or null when magic or size checks
        // fail. It rethrows unchecked when the file is under 22 bytes or no matching end record is
        // found.
        try {
            long size = 0;
            // Find the APK Signing Block. The block immediately precedes the Central Directory.
            size = mChannel.size();
            if (size < 22L) {
                throw new IOException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
            }
            long eocdStartPos = size - 22L;
            // An end-of-central-directory record is 22 bytes plus a comment of up to 65535 bytes,
            // so candidate starts are scanned backwards from size - 22.
            long minCommentLength = Math.min(eocdStartPos, 65535L);

            for (int commentLength = 0; commentLength <= minCommentLength; commentLength++) {
                long curOffset = eocdStartPos - commentLength;
                ByteBuffer curCursor = ByteBuffer.allocate(4);
                mChannel.position(curOffset);
                mChannel.read(curCursor);
                curCursor.order(ByteOrder.LITTLE_ENDIAN);

                // A signature match counts only when the record's comment-length field at offset
                // 20 equals the scanned distance. Example: a 5-byte comment puts the record at
                // size - 27, and its field reads 5.
                if (curCursor.getInt(0) == 101010256) {
                    curCursor = ByteBuffer.allocate(2);
                    mChannel.position(curOffset + 20L);
                    mChannel.read(curCursor);
                    curCursor.order(ByteOrder.LITTLE_ENDIAN);
                    short commentLengthField = curCursor.getShort(0);
                    if (commentLengthField == commentLength) {
                        ByteBuffer buf = ByteBuffer.allocate(4);
                        buf.order(ByteOrder.LITTLE_ENDIAN);
                        // size - comment - 6 is offset 16 of the end record, which holds the
                        // Central Directory start offset.
                        mChannel.position(mChannel.size() - commentLengthField - 6L);
                        mChannel.read(buf);
                        long cdOffset = buf.getInt(0);
                        // At least 32 bytes, the two 8-byte size fields plus the 16 bytes of
                        // magic, must fit before the Central Directory.
                        if (cdOffset < 32L) {
                            throw new ApkParseException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
                        }

                        // Read and compare size fields.
                        mChannel.position(cdOffset - 24L);
                        // The 24 bytes just before the Central Directory are the block footer: the
                        // size at offset 0 and the magic at offsets 8 and 16.
                        ByteBuffer footer = ByteBuffer.allocate(24);
                        mChannel.read(footer);
                        footer.order(ByteOrder.LITTLE_ENDIAN);
                        ValuePair r = null;
                        if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                            long sizeFieldValue = footer.getLong(0);
                            // The size field counts everything after the leading size field, so
                            // the block spans 8 + size bytes; example: size 4088 gives 4096 bytes
                            // starting at cdOffset - 4096.
                            if (sizeFieldValue >= footer.capacity() && sizeFieldValue <= 2147483639L) {
                                int totalSize = (int) (8L + sizeFieldValue);
                                long apkSigOffset = cdOffset - totalSize;
                                if (apkSigOffset >= 0L) {
                                    mChannel.position(apkSigOffset);
                                    ByteBuffer buf2 = ByteBuffer.allocate(totalSize);
                                    mChannel.read(buf2);
                                    buf2.order(ByteOrder.LITTLE_ENDIAN);
                                    // The leading size field must repeat the footer's size,
                                    // otherwise null is returned.
                                    if (buf2.getLong(0) == sizeFieldValue) {
                                        r = ValuePair.of(buf2, apkSigOffset);
                                    }
                                }
                            }
                        }
                        // Returns at the first end record whose comment length matches, without
                        // scanning further.
                        return r;
                    }
                }
            }

            throw new IOException((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
        } catch (Throwable throwable) {
            // Every failure, including a checked IOException, leaves this method unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static boolean isFirstClassAvailable() {
        return classesPresent((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
    }

    /**
     * Loads each name with Class.forName, which also initializes the class, and stops at the first
     * failure. The result is true only when every name loads, and also true for an empty list.
     */
    private static boolean classesPresent(String... classNames) {
        boolean allPresent = true;
        String[] names = classNames;
        int count = classNames.length;
        for (int index = 0; index < count; ++index) {
            String className = names[index];
            boolean present;
            try {
                Class.forName(className);
                present = true;
            } catch (Throwable throwable) {
                present = false;
            }
            if (!(allPresent &= present)) {
                break;
            }
        }
        return allPresent;
    }

    public static boolean isSecondClassAvailable() {
        return classesPresent((String) StringDecoder.decode(16777217, 0, 0, "", new byte[]{}));
    }

    //不经包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
