/*
 * Stand-in for the SMTP server the app mails its log files through (MxLog.sendEmail, from the
 * feedback form). A small SMTP server on this machine (EHLO, AUTH LOGIN / PLAIN, MAIL, RCPT, DATA,
 * RSET, NOOP, QUIT; no TLS) that records each mail it receives. start() points MxLog at it through
 * the settings mxlog.smtp.host and mxlog.smtp.port (system properties).
 */
package standin.smtp;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

public final class SmtpServer {

    /** One mail as received: the envelope, who signed in, and the message. */
    public static final class Mail {
        public final String user;
        public final String from;
        public final List<String> to;
        public final String subject;
        /** File names of the attachments, in order. */
        public final List<String> attachments;
        /** The attachments' contents as text (UTF-8), in the same order. */
        public final List<String> texts;

        Mail(String user, String from, List<String> to, String subject, List<String> attachments, List<String> texts) {
            this.user = user;
            this.from = from;
            this.to = to;
            this.subject = subject;
            this.attachments = attachments;
            this.texts = texts;
        }
    }

    private static final List<Mail> mails = new ArrayList<>();
    private static ServerSocket server;

    private SmtpServer() {
    }

    /** Starts the server once on a free port and points MxLog's settings at it. */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread accept = new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket socket = server.accept();
                        Thread session = new Thread(() -> serve(socket), "smtp-standin-session");
                        session.setDaemon(true);
                        session.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "smtp-standin");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty("mxlog.smtp.host", "127.0.0.1");
        System.setProperty("mxlog.smtp.port", String.valueOf(server.getLocalPort()));
    }

    /** The mails received so far, oldest first. */
    public static List<Mail> received() {
        synchronized (mails) {
            return new ArrayList<>(mails);
        }
    }

    public static void reset() {
        synchronized (mails) {
            mails.clear();
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
             OutputStream raw = s.getOutputStream()) {
            Writer out = new OutputStreamWriter(raw, StandardCharsets.ISO_8859_1);
            String user = null;
            String from = null;
            List<String> to = new ArrayList<>();
            say(out, "220 127.0.0.1 ESMTP stand-in");
            String line;
            while ((line = in.readLine()) != null) {
                String verb = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
                if (verb.equals("EHLO")) {
                    say(out, "250-127.0.0.1\r\n250-AUTH LOGIN PLAIN\r\n250 8BITMIME");
                } else if (verb.equals("HELO")) {
                    say(out, "250 127.0.0.1");
                } else if (line.toUpperCase().startsWith("AUTH LOGIN")) {
                    say(out, "334 " + b64("Username:"));
                    user = unb64(in.readLine());
                    say(out, "334 " + b64("Password:"));
                    in.readLine();
                    say(out, "235 2.7.0 Authentication successful");
                } else if (line.toUpperCase().startsWith("AUTH PLAIN")) {
                    String[] parts = line.split(" ");
                    String credentials;
                    if (parts.length > 2) {
                        credentials = parts[2];
                    } else {
                        say(out, "334 ");
                        credentials = in.readLine();
                    }
                    String[] fields = unb64(credentials).split("\u0000");
                    user = fields.length > 1 ? fields[1] : null;
                    say(out, "235 2.7.0 Authentication successful");
                } else if (line.toUpperCase().startsWith("MAIL FROM:")) {
                    from = address(line);
                    to = new ArrayList<>();
                    say(out, "250 2.1.0 Ok");
                } else if (line.toUpperCase().startsWith("RCPT TO:")) {
                    if (from == null) {
                        say(out, "503 5.5.1 MAIL first");
                    } else {
                        to.add(address(line));
                        say(out, "250 2.1.5 Ok");
                    }
                } else if (verb.equals("DATA")) {
                    if (to.isEmpty()) {
                        say(out, "503 5.5.1 RCPT first");
                        continue;
                    }
                    say(out, "354 End data with <CR><LF>.<CR><LF>");
                    StringBuilder data = new StringBuilder();
                    while ((line = in.readLine()) != null && !line.equals(".")) {
                        data.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
                    }
                    record(user, from, to, data.toString().getBytes(StandardCharsets.ISO_8859_1));
                    from = null;
                    to = new ArrayList<>();
                    say(out, "250 2.0.0 Ok: queued");
                } else if (verb.equals("RSET")) {
                    from = null;
                    to = new ArrayList<>();
                    say(out, "250 2.0.0 Ok");
                } else if (verb.equals("NOOP")) {
                    say(out, "250 2.0.0 Ok");
                } else if (verb.equals("QUIT")) {
                    say(out, "221 2.0.0 Bye");
                    return;
                } else {
                    say(out, "502 5.5.2 Command not recognized");
                }
            }
        } catch (IOException ignored) {
            // The client went away.
        }
    }

    private static void record(String user, String from, List<String> to, byte[] data) {
        String subject = null;
        List<String> attachments = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data));
            subject = message.getSubject();
            Object content = message.getContent();
            if (content instanceof Multipart) {
                Multipart multipart = (Multipart) content;
                for (int i = 0; i < multipart.getCount(); i++) {
                    BodyPart part = multipart.getBodyPart(i);
                    if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) || part.getFileName() != null) {
                        attachments.add(part.getFileName());
                        texts.add(new String(part.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            // Kept with what could be read.
        }
        synchronized (mails) {
            mails.add(new Mail(user, from, Collections.unmodifiableList(to), subject, attachments, texts));
        }
    }

    private static void say(Writer out, String reply) throws IOException {
        out.write(reply + "\r\n");
        out.flush();
    }

    private static String address(String line) {
        String rest = line.substring(line.indexOf(':') + 1).trim();
        int open = rest.indexOf('<');
        int close = rest.indexOf('>');
        return open >= 0 && close > open ? rest.substring(open + 1, close) : rest.split(" ")[0];
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String unb64(String text) {
        return text == null ? "" : new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }
}
