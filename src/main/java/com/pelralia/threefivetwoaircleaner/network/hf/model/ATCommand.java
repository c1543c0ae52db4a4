package com.pelralia.threefivetwoaircleaner.network.hf.model;

import com.pelralia.threefivetwoaircleaner.network.hf.UdpUnicast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * AT-command session with a Wi-Fi module over its UDP configuration port. The calls block while
 * they wait for the module, so callers run them off the main thread.
 * <p>
 * Command mode is entered by sending the module's assist phrase; the module answers with
 * "ip,mac,model", which is confirmed with "+ok". Commands ("AT+...\r") are then answered with
 * "+ok..." or "+ERR...".
 */
public class ATCommand {

    private static final String ASSIST_PHRASE = "HF-A11ASSISTHREAD";
    private static final String CONFIRM = "+ok";
    private static final int TRIES = 3;
    private static final long WAIT_MS = 1000;

    private final UdpUnicast udpUnicast;
    private final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private ATCommandListener listener;

    public ATCommand(UdpUnicast udpUnicast) {
        this.udpUnicast = udpUnicast;
        udpUnicast.setOnReceiveListener(new UdpUnicast.OnReceiveListener() {
            @Override
            public void onReceive(byte[] data, int length) {
                answers.offer(new String(data, 0, length, StandardCharsets.US_ASCII).trim());
            }
        });
    }

    public void setListener(ATCommandListener listener) {
        this.listener = listener;
    }

    /** Sends the assist phrase until the module answers, then confirms; reports onEnterCMDMode. */
    public void enterCMDMode() {
        boolean success = false;
        answers.clear();
        for (int i = 0; i < TRIES && !success; i++) {
            if (!udpUnicast.send(ASSIST_PHRASE)) {
                break;
            }
            String answer = poll();
            // The module answers "ip,mac,model".
            if (answer != null && answer.split(",").length >= 2) {
                success = udpUnicast.send(CONFIRM);
            }
        }
        if (listener != null) {
            listener.onEnterCMDMode(success);
        }
    }

    /** Sends one command and reports the module's answer with onResponse. */
    public void send(String cmd) {
        answers.clear();
        if (!udpUnicast.send(cmd)) {
            return;
        }
        String answer = poll();
        if (answer != null && listener != null) {
            listener.onResponse(answer);
        }
    }

    private String poll() {
        try {
            return answers.poll(WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
