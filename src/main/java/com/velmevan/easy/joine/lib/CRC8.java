/*
 * Computes an 8-bit checksum over a byte range with one table lookup per byte: the running value
 * is XORed with the next byte, masked to an index 0..255, and replaced by the table entry at that
 * index. The table is filled once when the class loads. The shorter calcCrc8 overloads call the
 * four-argument form with a starting value of 0, over the whole array or a given range. Passing an
 * earlier result back as the starting value lets a checksum be continued across split buffers.
 */
package com.velmevan.easy.joine.lib;

public class CRC8 {

    /**
     * Holds one entry for each of the 256 possible index values; calcCrc8 only reads it, and
     * nothing in this class writes to it after the static block.
     */
    static byte[] crc8_tab;

    static {
        // Sized to 256 so that any index produced by the & 255 mask in calcCrc8 is in range.
        crc8_tab = new byte[256];
        crc8_tab[0] = 0;
        crc8_tab[1] = 94;
        crc8_tab[2] = -68;
        crc8_tab[3] = -30;
        crc8_tab[4] = 97;
        crc8_tab[5] = 63;
        crc8_tab[6] = -35;
        crc8_tab[7] = -125;
        crc8_tab[8] = -62;
        crc8_tab[9] = -100;
        crc8_tab[10] = 126;
        crc8_tab[11] = 32;
        crc8_tab[12] = -93;
        crc8_tab[13] = -3;
        crc8_tab[14] = 31;
        crc8_tab[15] = 65;
        crc8_tab[16] = -99;
        crc8_tab[17] = -61;
        crc8_tab[18] = 33;
        crc8_tab[19] = 127;
        crc8_tab[20] = -4;
        crc8_tab[21] = -94;
        crc8_tab[22] = 64;
        crc8_tab[23] = 30;
        crc8_tab[24] = 95;
        crc8_tab[25] = 1;
        crc8_tab[26] = -29;
        crc8_tab[27] = -67;
        crc8_tab[28] = 62;
        crc8_tab[29] = 96;
        crc8_tab[30] = -126;
        crc8_tab[31] = -36;
        crc8_tab[32] = 35;
        crc8_tab[33] = 125;
        crc8_tab[34] = -97;
        crc8_tab[35] = -63;
        crc8_tab[36] = 66;
        crc8_tab[37] = 28;
        crc8_tab[38] = -2;
        crc8_tab[39] = -96;
        crc8_tab[40] = -31;
        crc8_tab[41] = -65;
        crc8_tab[42] = 93;
        crc8_tab[43] = 3;
        crc8_tab[44] = -128;
        crc8_tab[45] = -34;
        crc8_tab[46] = 60;
        crc8_tab[47] = 98;
        crc8_tab[48] = -66;
        crc8_tab[49] = -32;
        crc8_tab[50] = 2;
        crc8_tab[51] = 92;
        crc8_tab[52] = -33;
        crc8_tab[53] = -127;
        crc8_tab[54] = 99;
        crc8_tab[55] = 61;
        crc8_tab[56] = 124;
        crc8_tab[57] = 34;
        crc8_tab[58] = -64;
        crc8_tab[59] = -98;
        crc8_tab[60] = 29;
        crc8_tab[61] = 67;
        crc8_tab[62] = -95;
        crc8_tab[63] = -1;
        crc8_tab[64] = 70;
        crc8_tab[65] = 24;
        crc8_tab[66] = -6;
        crc8_tab[67] = -92;
        crc8_tab[68] = 39;
        crc8_tab[69] = 121;
        crc8_tab[70] = -101;
        crc8_tab[71] = -59;
        crc8_tab[72] = -124;
        crc8_tab[73] = -38;
        crc8_tab[74] = 56;
        crc8_tab[75] = 102;
        crc8_tab[76] = -27;
        crc8_tab[77] = -69;
        crc8_tab[78] = 89;
        crc8_tab[79] = 7;
        crc8_tab[80] = -37;
        crc8_tab[81] = -123;
        crc8_tab[82] = 103;
        crc8_tab[83] = 57;
        crc8_tab[84] = -70;
        crc8_tab[85] = -28;
        crc8_tab[86] = 6;
        crc8_tab[87] = 88;
        crc8_tab[88] = 25;
        crc8_tab[89] = 71;
        crc8_tab[90] = -91;
        crc8_tab[91] = -5;
        crc8_tab[92] = 120;
        crc8_tab[93] = 38;
        crc8_tab[94] = -60;
        crc8_tab[95] = -102;
        crc8_tab[96] = 101;
        crc8_tab[97] = 59;
        crc8_tab[98] = -39;
        crc8_tab[99] = -121;
        crc8_tab[100] = 4;
        crc8_tab[101] = 90;
        crc8_tab[102] = -72;
        crc8_tab[103] = -26;
        crc8_tab[104] = -89;
        crc8_tab[105] = -7;
        crc8_tab[106] = 27;
        crc8_tab[107] = 69;
        crc8_tab[108] = -58;
        crc8_tab[109] = -104;
        crc8_tab[110] = 122;
        crc8_tab[111] = 36;
        crc8_tab[112] = -8;
        crc8_tab[113] = -90;
        crc8_tab[114] = 68;
        crc8_tab[115] = 26;
        crc8_tab[116] = -103;
        crc8_tab[117] = -57;
        crc8_tab[118] = 37;
        crc8_tab[119] = 123;
        crc8_tab[120] = 58;
        crc8_tab[121] = 100;
        crc8_tab[122] = -122;
        crc8_tab[123] = -40;
        crc8_tab[124] = 91;
        crc8_tab[125] = 5;
        crc8_tab[126] = -25;
        crc8_tab[127] = -71;
        crc8_tab[128] = -116;
        crc8_tab[129] = -46;
        crc8_tab[130] = 48;
        crc8_tab[131] = 110;
        crc8_tab[132] = -19;
        crc8_tab[133] = -77;
        crc8_tab[134] = 81;
        crc8_tab[135] = 15;
        crc8_tab[136] = 78;
        crc8_tab[137] = 16;
        crc8_tab[138] = -14;
        crc8_tab[139] = -84;
        crc8_tab[140] = 47;
        crc8_tab[141] = 113;
        crc8_tab[142] = -109;
        crc8_tab[143] = -51;
        crc8_tab[144] = 17;
        crc8_tab[145] = 79;
        crc8_tab[146] = -83;
        crc8_tab[147] = -13;
        crc8_tab[148] = 112;
        crc8_tab[149] = 46;
        crc8_tab[150] = -52;
        crc8_tab[151] = -110;
        crc8_tab[152] = -45;
        crc8_tab[153] = -115;
        crc8_tab[154] = 111;
        crc8_tab[155] = 49;
        crc8_tab[156] = -78;
        crc8_tab[157] = -20;
        crc8_tab[158] = 14;
        crc8_tab[159] = 80;
        crc8_tab[160] = -81;
        crc8_tab[161] = -15;
        crc8_tab[162] = 19;
        crc8_tab[163] = 77;
        crc8_tab[164] = -50;
        crc8_tab[165] = -112;
        crc8_tab[166] = 114;
        crc8_tab[167] = 44;
        crc8_tab[168] = 109;
        crc8_tab[169] = 51;
        crc8_tab[170] = -47;
        crc8_tab[171] = -113;
        crc8_tab[172] = 12;
        crc8_tab[173] = 82;
        crc8_tab[174] = -80;
        crc8_tab[175] = -18;
        crc8_tab[176] = 50;
        crc8_tab[177] = 108;
        crc8_tab[178] = -114;
        crc8_tab[179] = -48;
        crc8_tab[180] = 83;
        crc8_tab[181] = 13;
        crc8_tab[182] = -17;
        crc8_tab[183] = -79;
        crc8_tab[184] = -16;
        crc8_tab[185] = -82;
        crc8_tab[186] = 76;
        crc8_tab[187] = 18;
        crc8_tab[188] = -111;
        crc8_tab[189] = -49;
        crc8_tab[190] = 45;
        crc8_tab[191] = 115;
        crc8_tab[192] = -54;
        crc8_tab[193] = -108;
        crc8_tab[194] = 118;
        crc8_tab[195] = 40;
        crc8_tab[196] = -85;
        crc8_tab[197] = -11;
        crc8_tab[198] = 23;
        crc8_tab[199] = 73;
        crc8_tab[200] = 8;
        crc8_tab[201] = 86;
        crc8_tab[202] = -76;
        crc8_tab[203] = -22;
        crc8_tab[204] = 105;
        crc8_tab[205] = 55;
        crc8_tab[206] = -43;
        crc8_tab[207] = -117;
        crc8_tab[208] = 87;
        crc8_tab[209] = 9;
        crc8_tab[210] = -21;
        crc8_tab[211] = -75;
        crc8_tab[212] = 54;
        crc8_tab[213] = 104;
        crc8_tab[214] = -118;
        crc8_tab[215] = -44;
        crc8_tab[216] = -107;
        crc8_tab[217] = -53;
        crc8_tab[218] = 41;
        crc8_tab[219] = 119;
        crc8_tab[220] = -12;
        crc8_tab[221] = -86;
        crc8_tab[222] = 72;
        crc8_tab[223] = 22;
        crc8_tab[224] = -23;
        crc8_tab[225] = -73;
        crc8_tab[226] = 85;
        crc8_tab[227] = 11;
        crc8_tab[228] = -120;
        crc8_tab[229] = -42;
        crc8_tab[230] = 52;
        crc8_tab[231] = 106;
        crc8_tab[232] = 43;
        crc8_tab[233] = 117;
        crc8_tab[234] = -105;
        crc8_tab[235] = -55;
        crc8_tab[236] = 74;
        crc8_tab[237] = 20;
        crc8_tab[238] = -10;
        crc8_tab[239] = -88;
        crc8_tab[240] = 116;
        crc8_tab[241] = 42;
        crc8_tab[242] = -56;
        crc8_tab[243] = -106;
        crc8_tab[244] = 21;
        crc8_tab[245] = 75;
        crc8_tab[246] = -87;
        crc8_tab[247] = -9;
        crc8_tab[248] = -74;
        crc8_tab[249] = -24;
        crc8_tab[250] = 10;
        crc8_tab[251] = 84;
        crc8_tab[252] = -41;
        crc8_tab[253] = -119;
        crc8_tab[254] = 107;
        crc8_tab[255] = 53;
    }

    /**
     * All methods are static, so an instance carries no state.
     */
    public CRC8() {
    }

    /**
     * Checksums the whole array starting from 0; data must be non-null because its length is read
     * first, and an empty array returns 0.
     */
    public static byte calcCrc8(byte[] data) {
        return calcCrc8(data, 0, data.length, (byte) 0);
    }

    /**
     * Same as the whole-array form but over len bytes starting at offset; offset through offset +
     * len - 1 must lie inside the array, or the lookup loop throws ArrayIndexOutOfBoundsException.
     */
    public static byte calcCrc8(byte[] data, int offset, int len) {
        return calcCrc8(data, offset, len, (byte) 0);
    }

    /**
     * preval seeds the running value, so with len 0 the loop does not run and preval comes back
     * unchanged. Because ret is the only state carried from byte to byte, calcCrc8(b, k, n - k,
     * calcCrc8(b, 0, k)) gives the same result as calcCrc8(b, 0, n).
     */
    public static byte calcCrc8(byte[] data, int offset, int len, byte preval) {
        byte ret = preval;

        // The bound is offset + len, so len counts bytes rather than marking an end index.
        for (int i = offset; i < offset + len; ++i) {
            // Java bytes are signed, so ret ^ data[i] is an int that can be negative, and the mask
            // maps it back to 0..255. For example, ret = -68 and data[i] = 3 give -65, which & 255
            // turns into index 191; without the mask the array access would throw. With preval 0
            // and the single byte 1, the index is 1 and the result is crc8_tab[1], which is 94.
            ret = crc8_tab[(ret ^ data[i]) & 255];
        }

        return ret;
    }

    /**
     * Prints the checksum of the bytes 1 to 10 as a quick manual check.
     */
    public static void main(String[] args) {
        byte[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

        byte crc = calcCrc8(data);

        // The 0xFF mask keeps a negative byte from being sign-extended, so a result of -68 prints
        // as bc rather than ffffffbc.
        System.out.println("" + Integer.toHexString(0xFF & crc));
    }
}
