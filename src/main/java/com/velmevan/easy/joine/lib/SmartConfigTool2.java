/*
 * Sends Wi-Fi credentials to a listening device by hiding each byte in the shape of UDP traffic
 * rather than in payload contents. send starts a worker thread that alternates two kinds of
 * passes. sendContent puts length, position and byte into a 228.x.x.x multicast destination and a
 * check value into the payload length. sendBroadContent spells the password out as broadcast
 * packet lengths to port 8888. Both sockets and the volatile sendFlag are static and shared; every
 * loop polls sendFlag, and stopSend clears it and closes the sockets, so the next send must
 * recreate them.
 */
package com.velmevan.easy.joine.lib;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

public class SmartConfigTool2 {
    /**
     * Created lazily by send, nulled and closed by stopSend; sendPacket skips sending while it is
     * null.
     */
    private static MulticastSocket multicastSocket;

    /**
     * Created lazily by send, nulled and closed by stopSend; sendBraodPacket skips sending while
     * it is null.
     */
    private static DatagramSocket braodSocket;

    /**
     * Replaced by each send call and resolved again for every broadcast packet.
     */
    private static String broadcastIp="255.255.255.255";

    //XOR masks for the multicast address bytes and the payload length
    private static int[][] desTables = new int[][] {
            new int[] {15, 12, 8, 2,},
            new int[] {13, 8, 10, 1,},
            new int[] {1, 10, 13,0,},
            new int[] {3, 15,  0, 6,},
            new int[] {11, 8, 12, 7,},
            new int[] {4, 3, 2, 12,},
            new int[] {6, 11, 13, 8,},
            new int[] {2, 1, 14, 7,}
    };

    private static String TAG="SmartConfigTool2";

    private static final int CONTENT_TYPE_SSID = 0;
    private static final int CONTENT_TYPE_PWD = 1;

    /**
     * Pause in milliseconds after each encoded byte or broadcast packet; CODE_TIMES is how often
     * each multicast packet is repeated.
     */
    public static int CODE_TIME = 20;//ms
    public static int CODE_TIMES = 5;
    /**
     * One round is CODE_INTERVAL_TIMES_MULTI multicast passes, then CODE_INTERVAL_TIMES_BROAD
     * broadcast passes, each preceded by a CODE_INTERVAL_TIME pause; with the defaults that is up
     * to 5 rounds of 3 plus 3 passes.
     */
    public static int CODE_INTERVAL_TIMES = 5;
    public static int CODE_INTERVAL_TIMES_MULTI = 3;
    public static int CODE_INTERVAL_TIMES_BROAD = 3;
    public static int CODE_INTERVAL_TIME = 500;

    /**
     * Read by the worker thread and every send helper and cleared by stopSend from any thread,
     * hence volatile; false makes the loops and packet sends stop early.
     */
    private static volatile boolean sendFlag = true;

    public static void send(final String ssid, final String password, String broadcastIp){

        SmartConfigTool2.broadcastIp=broadcastIp;

        // A failed open leaves the field null, and packets of that kind are then skipped without
        // error.
        if (multicastSocket == null) {
            try {
                multicastSocket = new MulticastSocket();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (braodSocket == null) {
            try {
                braodSocket=new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }

        // Re-armed here because stopSend leaves it false after the previous run.
        sendFlag = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                // The body ends in break, so it runs once; the repetition comes from the count
                // loop.
                while (sendFlag) {
                    Log.i(TAG,"sendFlag:"+sendFlag);
                    while (count < CODE_INTERVAL_TIMES) {
                        if (!sendFlag) {
                            break;
                        }

                        int incount=0;
                        while (incount < CODE_INTERVAL_TIMES_MULTI) {
                            if (!sendFlag) {
                                break;
                            }
                            Log.w("###","组播###");
                            sleep(CODE_INTERVAL_TIME);
                            Log.i(TAG,"incount:"+incount+",sendFlag:"+sendFlag+",password.length:"+password.length());
                            // The password is sent even when empty (then as eight 0x01 bytes); the
                            // SSID is sent only when non-null and non-empty.
                            sendContent(password, CONTENT_TYPE_PWD);
                            if (ssid!=null&&ssid.length()>0) {
                                Log.i(TAG,"incount:"+incount+",sendFlag:"+sendFlag+",ssid.length:"+ssid.length());
                                sendContent(ssid, CONTENT_TYPE_SSID);
                            }
                            incount++;
                        }
                        if (!sendFlag) {
                            break;
                        }

                        // Keeps the number of completed multicast passes, since incount is reused
                        // for the broadcast phase.
                        int multiCount = incount;
                        incount=0;
                        while (incount < CODE_INTERVAL_TIMES_BROAD) {
                            if (!sendFlag) {
                                break;
                            }

                            Log.w("###","广播###");
                            sleep(CODE_INTERVAL_TIME);

                            sendBroadContent(password);

                            incount++;

                        }
                        // A round counts only if both phases ran in full; a phase cut short by
                        // sendFlag ends the loop.
                        if (multiCount == CODE_INTERVAL_TIMES_MULTI && incount == CODE_INTERVAL_TIMES_BROAD) {
                            if (sendFlag) {
                                count++;
                                sleep(CODE_INTERVAL_TIME);
                            }else{
                                break;
                            }
                        }else{
                            break;
                        }
                    }
                    break;
                }
                // Runs after the rounds finish or are interrupted, so the sockets are closed
                // either way; it does nothing if already stopped.
                stopSend();
            }
        }).start();
    }

    public static void send(final String password, String broadcastIp){
        send(null,password,broadcastIp);
    }

    /**
     * Each byte becomes the address 228.len.index.byte and its check value becomes the UDP payload
     * length. All four values are XOR-masked with one randomly chosen table row per byte.
     */
    public static void sendContent(String content , int type){
            byte[] datas ;
            // Uses the platform default charset; empty content becomes eight 0x01 bytes, so at
            // least one byte is always sent.
            byte[] datas_origin = content.getBytes();
            if (datas_origin.length == 0) {
                datas_origin = new byte[8];//没有流量传输时组成一个字节流
                for (int i = 0; i < datas_origin.length; i++) {
                    datas_origin[i] = 0x01;
                }
            }
            datas= datas_origin;

            int len = datas.length;
            for(int i=0; i<datas.length; i++) {
                if (!sendFlag) {
                    break;
                }
                byte b = datas[i];
                // Bit 6 of the index marks the content type: for i = 5 an SSID byte keeps index 5
                // (5 & 0x3F), while a password byte gets 69 (5 | 0x40).
                int index = i;
                if (type == CONTENT_TYPE_SSID) {
                    index = index&0x3F;
                }else if(type == CONTENT_TYPE_PWD){
                    index = index|0x40;
                }
                byte[] crcb = new byte[3];
                crcb[0] = (byte) len;
                crcb[1] = (byte) index;
                crcb[2]= b;

                // Taken over the unmasked length, index and byte, then limited to 0..255.
                int crc=CRC8.calcCrc8(crcb)&0xff;

                Log.i(TAG,"dec:228."+len+"."+index+",type:"+type);

                // A row is drawn anew for every byte, so consecutive bytes may use different
                // masks.
                int[] desTable = getDesTable();
                int encLen = desTable[0] ^ len;
                index = index ^ desTable[1];
                b = (byte) (b ^ desTable[2]);
                crc = crc ^ desTable[3];
                // signedByteToInt keeps the last octet in 0..255, e.g. byte -1 gives 255.
                String host= "228." + encLen + "." + index + "." + signedByteToInt(b);
                Log.i(TAG,"enc:"+host+",type:"+type);

                // Each encoded byte goes out CODE_TIMES times (5 by default) before the CODE_TIME
                // pause.
                for( int j=0; j < CODE_TIMES; j++) {
                    sendPacket(host, crc);
                }

                try {
                    Thread.sleep(CODE_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Only payload lengths carry data here; every packet's bytes are zero.
     */
    public static void sendBroadContent(String content) {
        byte[] datas;
        byte[] datas_origin = content.getBytes();
        if (datas_origin.length == 0) {
            datas_origin = new byte[8];//没有流量传输时组成一个字节流
            for (int i = 0; i < datas_origin.length; i++) {
                datas_origin[i] = 0x01;
            }
        }
        datas = datas_origin;
        //guide code
        byte[] guideCode = new byte[1];
        // Preamble: 20 packets of length 1, then 5 of length 7, 10 of the content length and 10 of
        // length 14.
        for(int i = 0; i< 20; i++) {
            if (!sendFlag) {
                break;
            }
            sendBraodPacket(guideCode);
            sleep(CODE_TIME);
        }

        byte[] datacode = new byte[7];

        for(int i = 0; i< 5; i++) {
            if (!sendFlag) {
                break;
            }
            sendBraodPacket(datacode);
            sleep(CODE_TIME);
        }

        int len = datas.length;
        byte[] lencode = new byte[len];
        for(int i = 0; i< 10; i++) {
            if (!sendFlag) {
                break;
            }
            sendBraodPacket(lencode);
            sleep(CODE_TIME);
        }

        byte[] passwordPre = new byte[14];
        for(int i = 0; i< 10; i++) {
            if (!sendFlag) {
                break;
            }
            sendBraodPacket(passwordPre);
            sleep(CODE_TIME);
        }

        byte cc  = guideCode[0];
        // Separator of length 14 sent after each data byte but the last; c[0] is the zero copied
        // from guideCode.
        byte[] c = new byte[14];
        c[0] = cc;
        int lastb = 0;
        int lasti = 0;

            // Stops one short, because the last byte is sent below without trailing separators.
            // The fallback above ensures len is at least 1, so datas[len-1] exists.
            for (int i =0; i< len-1; i++) {
                if (!sendFlag) {
                    break;
                }
                byte b = datas[i];
                lastb = signedByteToInt(b);
                lasti = i % 4;
                for(int j = 0;j < 5; j++) {
                    // Length is the byte plus its position mod 4 times 256: 'a' (97) at i = 6
                    // gives 97 + 2 * 256 = 609 bytes, and the range is 0 to 1023.
                    int sendData=(lastb + lasti * 256);
                    byte[] sendDatas=new byte[sendData];
                    sendBraodPacket(sendDatas);
                    sleep(CODE_TIME);
                }

                for(int j = 0;j < 10 && sendFlag; j++) {
                    c[0] = cc;
                    sendBraodPacket(c);
                    sleep(CODE_TIME);
                }
            }

        for (int j = 0;j < 5 && sendFlag; j++) {
            int sendData=(signedByteToInt(datas[len-1]) + (len-1) % 4 * 256);
            byte[] sendDatas=new byte[sendData];

            sendBraodPacket(sendDatas);
            sleep(CODE_TIME);
        }

        // Ten packets of length 20 close the data before the checksum.
        byte[] bb = new byte[20];
        for(int i = 0;i< 10 && sendFlag; i++) {
            sendBraodPacket(bb);
            sleep(CODE_TIME);
        }

        byte crc8 = (byte) 0x00;
        for (int i = 0; i < datas.length&&sendFlag; i++) {
            // Sum of all bytes modulo 256, e.g. bytes 200 and 100 give 300 - 256 = 44.
            crc8 = (byte) (datas[i]+crc8);
        }
        int crcLen = crc8&0xff;

        // A sum of 0 is sent as 256, so the checksum packet is never empty.
        if (crcLen==0) {//正好余0的crc
            crcLen = 0x100;
        }

        byte[] crc8s=new byte[crcLen];

        for(int i = 0;i< 5&&sendFlag; i++) {
            sendBraodPacket(crc8s);
            sleep(CODE_TIME);
        }
    }


    private static void sleep(int time){
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private static void sendBraodPacket(byte[] bytes){
        if (!sendFlag) {
            return;
        }
        try {
            // Errors are printed and the packet dropped, so the calling loops carry on.
            DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(broadcastIp), 8888);
            DatagramSocket socket = braodSocket;
            if (socket!=null) {
                socket.send(datagramPacket);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call makes a new Random and picks one of the eight rows uniformly.
     */
    private static int[] getDesTable(){
        Random random = new Random();
        int i = random.nextInt(desTables.length);
        return desTables[i];
    }

    /**
     * The payload is length bytes of 0x41 from getBytes; a value of 0 sends an empty datagram.
     */
    private static void sendPacket(String host, int length) {
        if (!sendFlag) {
            return;
        }
        try {
            InetAddress bc = InetAddress.getByName(host);
            //the value is sent as the payload length
            byte[] content = getBytes(length);
            DatagramPacket pack = new DatagramPacket(content, length,bc, 8888);
            MulticastSocket socket = multicastSocket;
            if (socket!=null) {
                socket.send(pack);
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }





    /**
     * Only the first call after a send acts. Fields are nulled before closing, so a following send
     * creates new sockets.
     */
    public static void stopSend(){
        if (sendFlag) {
            sendFlag = false;
            MulticastSocket ms = multicastSocket;
            DatagramSocket ds = braodSocket;
            multicastSocket=null;
            braodSocket=null;
            if (ms!=null) {
                ms.close();
            }
            if (ds!=null) {
                ds.close();
            }
            Log.i(TAG, "stopSend................"+sendFlag);
        }
    }

    private static byte[] getBytes(int length) {
        byte[] content = new byte[length];
        for(int i=0; i<length; i++) {
            content[i] = 0x41;
        }
        return content;
    }

    /**
     * Maps a signed byte to 0..255, e.g. (byte) 0xE4, which is -28, becomes 228.
     */
    public static int signedByteToInt(byte b) {
        return (int) b & 0xFF;
    }
}
