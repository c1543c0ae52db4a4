package com.pelralia.threefivetwoaircleaner.network.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *
 * A decoder that extracts one frame from the received message according to
 * the value of the length field in the message.  It is
 * particularly useful when you decode a binary message which has an integer
 * header field whose value is the length of the message.
 * <p>
 * fragment:
 * <p>
 * <pre>
 * inbound messages
 * +-------+--------------------+-----------------+--------+
 * |  2B   |      my data       |      CRC16      | <0xaa> |
 * +-------+--------------------+-----------------+--------+
 * lengthFieldLength       = 2
 * lengthFieldOffset       = 0
 * lengthAdjustment        = 0
 * prefixLength            = 2
 * suffixLength            = 3
 * checkFieldLength        = 2
 * checkFieldOffset        = 0
 * </pre>
 *
 */
public class LengthFieldBasedFrameDecoder {
	private final int mMaxFrameLength;
	private final ByteOrder mByteOrder;
	private final int mLengthFieldOffset;
	private final int mLengthFieldLength;
	private final int mLengthFieldEndOffset;
	private final int mLengthAdjustment;
	private final int mPrefixLength;
	private final int mSuffixLength;
	private final int mCheckFieldOffset;
	private final int mCheckFieldLength;
    /**
     * Holds one frame at a time, with capacity maxFrameLength, so each decode overwrites the
     * previous frame.
     */
    private final ByteBuffer mFrameBuffer;

    private int mDataLength = 0;

    private long mFrameLength = 0;

    /**
     * False while a decode runs or after one has thrown, so the getters refuse to read stale or
     * partial bytes.
     */
    private boolean mFrameBufferEnabled = false;


	/**
	 * Creates a new instance.
	 *
	 * @param byteOrder
	 * 		  the {@link ByteOrder} of the length field
	 * @param maxFrameLength
	 *        the maximum length of the frame.  If the length of the frame is
	 *        greater than this value, {@link #decode(byte[], int, int)} throws
	 *        an {@link IllegalArgumentException}.
	 * @param lengthFieldOffset
	 *        the offset of the length field
	 * @param lengthFieldLength
	 *        the length of the length field
	 * @param lengthAdjustment
	 *        the compensation value to add to the value of the length field
	 */
	public LengthFieldBasedFrameDecoder(
			ByteOrder byteOrder, int maxFrameLength,
			int lengthFieldOffset, int lengthFieldLength,
			int lengthAdjustment) {
		// The prefix ends right after the length field, with no suffix and no check field.
		this(byteOrder, maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment,
				lengthFieldOffset + lengthFieldLength, 0, 0, 0);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param byteOrder
	 * 		  the {@link ByteOrder} of the length field
	 * @param maxFrameLength
	 *        the maximum length of the frame.  If the length of the frame is
	 *        greater than this value, {@link #decode(byte[], int, int)} throws
	 *        an {@link IllegalArgumentException}.
	 * @param lengthFieldOffset
	 *        the offset of the length field
	 * @param lengthFieldLength
	 *        the length of the length field
	 * @param lengthAdjustment
	 *        the compensation value to add to the value of the length field
	 * @param prefixLength      数据部分之前的字节数
	 */
	public LengthFieldBasedFrameDecoder(
			ByteOrder byteOrder, int maxFrameLength,
			int lengthFieldOffset, int lengthFieldLength,
			int lengthAdjustment, int prefixLength) {
		this(byteOrder, maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment,
				prefixLength, 0, 0, 0);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param byteOrder
	 * 		  the {@link ByteOrder} of the length field
	 * @param maxFrameLength
	 *        the maximum length of the frame.  If the length of the frame is
	 *        greater than this value, {@link #decode(byte[], int, int)} throws
	 *        an {@link IllegalArgumentException}.
	 * @param lengthFieldOffset
	 *        the offset of the length field
	 * @param lengthFieldLength
	 *        the length of the length field
	 * @param lengthAdjustment
	 *        the compensation value to add to the value of the length field
	 * @param suffixLength      校验字节 涉及到的字节数
	 * @param checkFieldLength  校验字节的长度
	 */
	public LengthFieldBasedFrameDecoder(
			ByteOrder byteOrder, int maxFrameLength,
			int lengthFieldOffset, int lengthFieldLength,
			int lengthAdjustment, int suffixLength, int checkFieldLength) {
		// The check field starts at the very beginning of the suffix.
		this(byteOrder, maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment,
				lengthFieldOffset + lengthFieldLength, suffixLength, 0, checkFieldLength);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param byteOrder
	 * 		  the {@link ByteOrder} of the length field
	 * @param maxFrameLength
	 *        the maximum length of the frame.  If the length of the frame is
	 *        greater than this value, {@link #decode(byte[], int, int)} throws
	 *        an {@link IllegalArgumentException}.
	 * @param lengthFieldOffset
	 *        the offset of the length field             长度字节的起始位置
	 * @param lengthFieldLength
	 *        the length of the length field			  长度字节的长度
	 * @param lengthAdjustment
	 *        the compensation value to add to the value of the length field	根据协议来, 1代表后面自增1
	 * @param prefixLength      数据部分之前的字节数
	 * @param suffixLength      校验字节 涉及到的字节数
	 * @param checkFieldOffset  校验字节在校验部分处起始位置
	 * @param checkFieldLength  校验字节的长度
	 */
	public LengthFieldBasedFrameDecoder(
			ByteOrder byteOrder, int maxFrameLength,
			int lengthFieldOffset, int lengthFieldLength,
			int lengthAdjustment,
			int prefixLength, int suffixLength, int checkFieldOffset, int checkFieldLength) {
		if (byteOrder == null) {
			throw new NullPointerException("byteOrder");
		}
		if (maxFrameLength <= 0) {
			throw new IllegalArgumentException(
					"maxFrameLength must be a positive integer: " +
							maxFrameLength);
		}

		if (lengthFieldOffset < 0) {
			throw new IllegalArgumentException(
					"lengthFieldOffset must be a non-negative integer: " +
							lengthFieldOffset);
		}

		if (prefixLength < 0) {
			throw new IllegalArgumentException(
					"prefixLength must be a non-negative integer: " +
							prefixLength);
		}

		if (suffixLength < 0) {
			throw new IllegalArgumentException(
					"suffixLength must be a non-negative integer: " +
							suffixLength);
		}

		if (checkFieldOffset < 0) {
			throw new IllegalArgumentException(
					"checkFieldOffset must be a non-negative integer: " +
							checkFieldOffset);
		}

		if (checkFieldLength < 0) {
			throw new IllegalArgumentException(
					"checkFieldLength must be a non-negative integer: " +
							checkFieldLength);
		}


		// The length field must lie wholly inside the prefix. For example, offset 0 and length 2
		// need prefixLength >= 2. lengthFieldLength itself is only checked on the first decode.
		if (lengthFieldOffset > prefixLength - lengthFieldLength) {
			throw new IllegalArgumentException(
					"prefixLength (" + prefixLength + ") " +
							"must be equal to or greater than " +
							"lengthFieldOffset (" + lengthFieldOffset +
							") + lengthFieldLength (" + lengthFieldLength + ").");
		}

		if (checkFieldOffset > suffixLength - checkFieldLength) {
			throw new IllegalArgumentException(
					"suffixLength (" + suffixLength + ") " +
							"must be equal to or greater than " +
							"checkFieldOffset (" + checkFieldOffset +
							") + checkFieldLength (" + checkFieldLength + ").");
		}

		if (maxFrameLength < prefixLength + suffixLength) {
			throw new IllegalArgumentException(
					"maxFrameLength (" + maxFrameLength + ") " +
							"must be equal to or greater than " +
							"prefixLength (" + prefixLength + ") + " +
							"suffixLength (" + suffixLength + ").");
		}

		this.mByteOrder = byteOrder;
		this.mMaxFrameLength = maxFrameLength;
		this.mLengthFieldOffset = lengthFieldOffset;
		this.mLengthFieldLength = lengthFieldLength;
		this.mLengthAdjustment = lengthAdjustment;
		mLengthFieldEndOffset = lengthFieldOffset + lengthFieldLength;
		this.mPrefixLength = prefixLength;
		this.mSuffixLength = suffixLength;
		this.mCheckFieldOffset = checkFieldOffset;
		this.mCheckFieldLength = checkFieldLength;

		// toDataLength keeps every frame within maxFrameLength, so limit() and put() never go past
		// this capacity.
		this.mFrameBuffer = ByteBuffer.allocate(maxFrameLength);
		this.mFrameBuffer.order(byteOrder);
	}

	/**
	 * 将数据放入bytebuffer
	 *
	 * @param data
	 */
	public void decode(byte[] data) {
		decode(data, 0, data.length);
	}

	/**
	 * 将数据放入bytebuffer
	 *
	 * @param data
	 */
	public synchronized void decode(byte[] data, int off, int len) {
		// Only the input size is checked here. The frame length read from the header is checked in
		// toDataLength.
		if (len > mMaxFrameLength) {
			throw new IllegalArgumentException("The frame is too long. " +
					"frameLength=" + len +
					", maxLength=" + mMaxFrameLength);
		}

		// Cleared first so that an exception below leaves the getters throwing instead of serving
		// the old frame.
		mFrameBufferEnabled = false;
		mFrameBuffer.clear();

		mFrameBuffer.put(data, off, len);
        mFrameBuffer.flip();

		//初次解析长度字节
		mFrameBuffer.position(mLengthFieldOffset);
		// Reading the length field moves the position past it.
		mDataLength = toDataLength(getUnadjustedFrameLength(mFrameBuffer));
		mFrameLength = mPrefixLength + mDataLength + mSuffixLength;
		if (mFrameLength > len) {
			throw new IllegalArgumentException("The frame is incomplete. " +
					"frameLength=" + mFrameLength +
					", length=" + len);
		}

		// The limit marks the frame end, so getFrame returns prefix + data + suffix bytes even if
		// len was larger.
		mFrameBuffer.limit((int)mFrameLength);

		mFrameBufferEnabled = true;
	}

    public void decode(InputStream source) throws IOException {
        decode(source, true);
    }

	public void decode(InputStream source, boolean throwExceptionIfEof) throws IOException {
		synchronized (this) {
			mFrameBufferEnabled = false;
			mFrameBuffer.clear();

			byte[] buffer = new byte[mMaxFrameLength];
			int n = 0;

			//长度字节之前的数据
			n = fill(source, throwExceptionIfEof, buffer, 0, mLengthFieldOffset);
            // fill returns once all requested bytes have arrived, or the stream has ended, so n
            // is the count that arrived.
            mFrameBuffer.put(buffer, 0, n);

            //解析长度字节
            n = fill(source, throwExceptionIfEof, buffer, 0, mLengthFieldLength);
            // mark/reset returns the position to the start of the length field so the bytes just
            // written can be parsed. Parsing then leaves the position after the field, where the
            // next put continues.
            mFrameBuffer.mark();
            mFrameBuffer.put(buffer, 0, n);
            mFrameBuffer.reset();

            ByteUtil.toHexString(mFrameBuffer.array());
			mDataLength = toDataLength(getUnadjustedFrameLength(mFrameBuffer));

			// These are the header bytes after the length field. The count is zero when the prefix
			// ends at the field.
			n = fill(source, throwExceptionIfEof, buffer, 0, mPrefixLength - mLengthFieldEndOffset);
			mFrameBuffer.put(buffer, 0, n);

			// The data length must be known before this read, so the steps cannot be reordered.
			n = fill(source, throwExceptionIfEof, buffer, 0, mDataLength);
			mFrameBuffer.put(buffer, 0, n);

			n = fill(source, throwExceptionIfEof, buffer, 0, mSuffixLength);
			mFrameBuffer.put(buffer, 0, n);

			// Sets limit to the bytes written and position to 0.
			mFrameBuffer.flip();
			mFrameLength = mPrefixLength + mDataLength + mSuffixLength;

			// A stream that ended inside the frame leaves fewer bytes, and no frame to read.
			mFrameBufferEnabled = mFrameBuffer.limit() == mFrameLength;
		}
	}

	private int toDataLength(long unadjustedFrameLength) {
		// Long arithmetic avoids int overflow. Example: field value 10, adjustment 0, prefix 2,
		// suffix 3 gives dataLength 10 and frameLength 15.
		long dataLength = unadjustedFrameLength + mLengthAdjustment;
		long frameLength = (long) mPrefixLength + dataLength + mSuffixLength;
		// A negative unadjusted value can only come from an 8-byte field with its top bit set.
		if (unadjustedFrameLength < 0 || dataLength < 0 || frameLength > mMaxFrameLength) {
			throw new IllegalArgumentException("The frame length is invalid. " +
					"dataLength=" + dataLength +
					", maxLength=" + mMaxFrameLength);
		}
		return (int) dataLength;
	}

	/**
	 * Loops until exactly length bytes are read, or the stream ends, and returns the count read. A
	 * length of 0 reads nothing and returns 0.
	 */
	private int fill(InputStream source, boolean throwExceptionIfEof, byte[] buffer, int off, int length) throws IOException {
		int n = 0;
		while (n < length) {
			int count = source.read(buffer, off + n, length - n);
			if (count < 0) {
				if (throwExceptionIfEof) {
					throw new IOException("End of stream");
				}
				break;
			}
			n += count;
		}
		return n;
	}

	/**
	 * Reads from the buffer's current position in the buffer's byte order, and advances the
	 * position by lengthFieldLength.
	 */
	private long getUnadjustedFrameLength(ByteBuffer buf) {
		long frameLength;
		switch (mLengthFieldLength) {
			case 1:
				// Masks make the value unsigned, so byte 0xFF gives 255, not -1.
				frameLength = buf.get() & 0xFF;
				break;
			case 2:
				frameLength = buf.getShort() & 0xFFFF;
				break;
			case 3:
				// Big-endian bytes 01 02 03 give 0x010203. Little-endian takes the low 16 bits
				// first, then the high byte.
				if (mByteOrder == ByteOrder.BIG_ENDIAN) {
					frameLength = (buf.get() & 0xFF) << 16 | (buf.getShort() & 0xFFFF);
				} else {
					frameLength = buf.getShort() & 0xFFFF | (buf.get() & 0xFF) << 16;
				}
				break;
			case 4:
				frameLength = buf.getInt() & 0xFFFFFFFFL;
				break;
			case 8:
				// Not masked, so a value with the top bit set stays negative and is rejected in
				// toDataLength.
				frameLength = buf.getLong();
				break;
			default:
				// An unsupported field length is only detected here, during the first decode.
				throw new IllegalArgumentException(
						"unsupported lengthFieldLength: " + mLengthFieldLength + " (expected: 1, 2, 3, 4, or 8)");
		}

		return frameLength;
	}


	/**
	 * Copies length bytes from frame offset index into bytes starting at off. position() throws if
	 * index is past the limit, and get() throws BufferUnderflowException if fewer than length
	 * bytes remain.
	 */
	private void getSpecificField(byte[] bytes, int off, int index, int length) {
		if (!mFrameBufferEnabled) {
			throw new IllegalStateException("Decoder has not decoded successfully yet");
		}

		if (length + off > bytes.length) {
			throw new IllegalArgumentException("There is no enough remaining capacity for requirement, require=" + length);
		}

		mFrameBuffer.rewind();
		mFrameBuffer.position(index);
		mFrameBuffer.get(bytes, off, length);
	}


	/**
	 * 帧长度
	 *
	 * @return
	 */
	public int getFrameLength() {
		// Fits in an int because the frame length never exceeds maxFrameLength. It is 0 before the
		// first decode.
		return (int)mFrameLength;
	}

	/**
	 * 整帧
	 *
	 * @return
	 */
	public byte[] getFrame() {
		// The limit equals the frame end set by decode.
		int frameLength = mFrameBuffer.limit();
		byte[] bytes = new byte[frameLength];

		getSpecificField(bytes, 0, 0, frameLength);
		return bytes;
	}

	/**
	 * 得到指定的长度字节之前的数据
	 *
	 * @param bytes
	 * @param offset
	 * @return
	 */
	public int getHeadBytesBeforeLength(byte[] bytes, int offset) {
		int frameLength = mLengthFieldOffset;

		getSpecificField(bytes, offset, 0, frameLength);
		return frameLength;
	}

	/**
	 * 得到指定的长度字节之后的数据
	 *
	 * @param bytes
	 * @param offset
	 * @return
	 */
	public int getHeadBytesAfterLength(byte[] bytes, int offset) {
		// With lengthFieldOffset 0, lengthFieldLength 2 and prefixLength 2, this copies 0 bytes.
		int frameLength = mPrefixLength - mLengthFieldEndOffset;

		getSpecificField(bytes, offset, mLengthFieldEndOffset, frameLength);
		return frameLength;
	}

	/**
	 * 数据长度
	 *
	 * @return
	 */
	public int getDataLength() {
		return mDataLength;
	}

	/**
	 * 得到数据区数据
	 *
	 * @param bytes
	 * @param offset
	 * @return
	 */
	public int getData(byte[] bytes, int offset) {
		int index = mPrefixLength;
		int length = mDataLength;

		getSpecificField(bytes, offset, index, length);
		return length;
	}

	/**
	 * 得到校验数据
	 *
	 * @param bytes
	 * @param offset
	 * @return
	 */
	public int getCheckBytes(byte[] bytes, int offset) {
		// Example: prefix 2, data 10, checkFieldOffset 0 gives index 12 and 2 check bytes.
		int index = mPrefixLength + mDataLength + mCheckFieldOffset;
		int length = mCheckFieldLength;

		getSpecificField(bytes, offset, index, length);
		return length;
	}


	/**
	 * 得到校验字节之前的字节
	 *
	 * @param bytes
	 * @param offset
	 * @return
	 */
	public int getSuffixBytesBeforeCheck(byte[] bytes, int offset) {
		int index = mPrefixLength + mDataLength;
		int length = mCheckFieldOffset;

		getSpecificField(bytes, offset, index, length);
		return length;
	}

	/**
	 * 得到校验字节之后的字节
	 *
	 * @param bytes
	 * @param offset
	 * @return
	 */
	public int getSuffixBytesAfterCheck(byte[] bytes, int offset) {
		// With the layout in the class comment and 10 data bytes, this gives index 14 and length
		// 1, the trailing byte after the CRC16.
		int index = mPrefixLength + mDataLength + mCheckFieldOffset + mCheckFieldLength;
		int length = mSuffixLength - mCheckFieldOffset - mCheckFieldLength;

		getSpecificField(bytes, offset, index, length);
		return length;
	}

	/**
	 * 得到前缀字节
	 *
	 * @param bytes
	 * @param offset
	 * @return
	 */
	public int getPrefixBytes(byte[] bytes, int offset) {
		int length = mPrefixLength;

		getSpecificField(bytes, offset, 0, length);
		return length;
	}

	/**
	 * 得到后缀字节
	 *
	 * @param bytes
	 * @param offset
	 * @return
	 */
	public int getSuffixBytes(byte[] bytes, int offset) {
		int index = mPrefixLength + mDataLength;
		int length = mSuffixLength;

		getSpecificField(bytes, offset, index, length);
		return length;
	}

}
