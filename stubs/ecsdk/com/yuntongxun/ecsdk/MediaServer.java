/* Part of the IM SDK stand-in (see README, stubs/ecsdk): the relay's file server. The media of sent
   messages is kept on this device and served over HTTP on the loopback address, so the receiver
   fetches it by URL as from the IM cloud. */
package com.yuntongxun.ecsdk;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class MediaServer implements Runnable {

    private static ServerSocket server;

    private MediaServer() {
    }

    /** The URL of a file kept in the relay's media folder; starts the server on first use. */
    static synchronized String url(File file) throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(new MediaServer(), "ecsdk-media");
            thread.setDaemon(true);
            thread.start();
        }
        return "http://127.0.0.1:" + server.getLocalPort() + "/media/" + Uri.encode(file.getName());
    }

    @Override
    public void run() {
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String[] request = String.valueOf(in.readLine()).split(" ");
                String header;
                do {
                    header = in.readLine();
                } while (header != null && !header.isEmpty());
                String name = request.length > 1 && request[1].startsWith("/media/") ? Uri.decode(request[1].substring(7)) : "";
                File file = new File(ECDevice.dir("media"), name);
                OutputStream out = socket.getOutputStream();
                if (name.isEmpty() || name.contains("/") || !file.isFile()) {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } else {
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + file.length()
                            + "\r\nContent-Type: application/octet-stream\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    try (InputStream data = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = data.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                out.flush();
            } catch (IOException e) {
                if (server.isClosed()) {
                    return;
                }
            }
        }
    }
}
