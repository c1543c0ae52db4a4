/*
 * Builds an outer frame: a 16-byte header followed by each payload array in order. When a device
 * is given, the header carries its MAC, protocol index, company code, type and auth code. Without
 * a device, those fields stay zero and a shared counter supplies the sequence number.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ByteUtil;

public class ProtocolHeaderBuilder {

	private static final String TAG = "ProtocolHeaderBuilder";

	private static int packageIndex = 0;
	private static final Object packageIndexLock = new Object();

	public static void resetPackageIndex() {
		synchronized (packageIndexLock) {
			packageIndex = 0;
		}
	}

	protected static byte[] assembleCommand(Device device, byte[]... params) {
		int dataLength = 0;
		for (byte[] bs : params) {
			dataLength += bs.length;
		}
		byte[] data = new byte[dataLength + 16];

		data[0] = (byte) 0xA1;
		if (device != null) {
			data[1] = 0x04;

			byte[] bMac = NetUtil.longToMacAddressBytes(device.getMacAddress());

			System.arraycopy(bMac, 0, data, 2, 6);
		}

		// The length is the payload size plus 7, turned into a hex string and parsed back into the
		// single byte data[8]. For example, 20 payload bytes give 27, which is "1b".
		dataLength += 7;
		String strLenToHex = Integer.toHexString(dataLength);
		data[8] = ByteUtil.parseHexString(strLenToHex);
		data[9] = 0;
		int sn = 0;
		if (device != null) {
			sn = device.getProtocolIndex();
		} else {
			synchronized (packageIndexLock) {
				sn = packageIndex;
				// The counter wraps at 32768, and the lock keeps read-and-increment a single step
				// between threads.
				packageIndex = (packageIndex + 1) % 32768;
			}
		}
		data[10] = (byte) (sn >>> 8);
		data[11] = (byte) (sn);

		if (device != null) {
			data[12] = device.getCompanyCode();
            data[13] = device.getDeviceType();

			int authCode = device.getAuthCode();
			data[14] = (byte) (authCode >>> 8);
			data[15] = (byte) (authCode);
		}

		int index = 16;
		for (byte[] s : params) {
			System.arraycopy(s, 0, data, index, s.length);
			index += s.length;
		}
		return data;
	}
}
