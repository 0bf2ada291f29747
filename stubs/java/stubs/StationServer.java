/*
 * Stand-in for the radio stations and the web search that the app reaches: servers that are not
 * here. It listens on 127.0.0.1 and also answers as an HTTP proxy (absolute request URLs), so the
 * code's fixed addresses reach it through the JVM's proxy settings (http.proxyHost/Port). It
 * answers by the request's path, whatever the host:
 * - a stream added with addStream: audio/mpeg bytes without end; when the request carries
 *   "Icy-MetaData: 1" and the stream has titles, "icy-metaint: N" and a StreamTitle block after
 *   every N bytes, the titles in turn;
 * - a directory page added with addDirectory (by host and path): links to the streams it lists;
 * - /search?q=...: links to the directory pages whose text holds a word of the query;
 * - anything else: 404.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StationServer implements AutoCloseable {
    public static final int METADATA_INTERVAL = 1024;

    private final ServerSocket server;
    private final Map<String, String[]> streams = new ConcurrentHashMap<>();
    private final Map<String, String[]> directories = new ConcurrentHashMap<>();
    private final Map<String, String> directoryTexts = new ConcurrentHashMap<>();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    public StationServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread acceptor = new Thread(this::accept, "station-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The address of a path on this server, as a station's URL. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getLocalPort() + path;
    }

    public void addStream(String path, String... titles) {
        streams.put(path, titles);
    }

    /** A page at the path of pageUrl, found by a search for a word of its text, linking to streamUrls. */
    public void addDirectory(String pageUrl, String text, String... streamUrls) {
        URI page = URI.create(pageUrl);
        directories.put(page.getHost() + page.getRawPath(), streamUrls);
        directoryTexts.put(pageUrl, text.toLowerCase());
    }

    /** Connections open now; a stream's stays open until its client lets it go. */
    public int openConnections() {
        return clients.size();
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                clients.add(client);
                Thread worker = new Thread(() -> serve(client), "station-server-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(reader.readLine()).split(" ");
            boolean metadata = false;
            String host = "";
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                String header = line.toLowerCase().replace(" ", "");
                metadata |= header.equals("icy-metadata:1");
                host = header.startsWith("host:") ? header.substring("host:".length()) : host;
            }
            String target = request.length > 1 ? request[1] : "/";
            if (target.startsWith("http://")) {
                int slash = target.indexOf('/', "http://".length());
                host = target.substring("http://".length(), slash < 0 ? target.length() : slash);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            String path = target.split("\\?")[0];
            OutputStream out = socket.getOutputStream();
            if (!"GET".equals(request[0])) {
                answer(out, "404 Not Found", "text/plain", "");
            } else if (streams.containsKey(path)) {
                stream(out, streams.get(path), metadata);
            } else if (directories.containsKey(host + path)) {
                answer(out, "200 OK", "text/html", links(directories.get(host + path)));
            } else if (path.equals("/search") && target.contains("?q=")) {
                answer(out, "200 OK", "text/html", search(URLDecoder.decode(target.substring(target.indexOf("?q=") + 3), "UTF-8")));
            } else {
                answer(out, "404 Not Found", "text/plain", "");
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        } finally {
            clients.remove(client);
        }
    }

    private String search(String query) {
        StringBuilder found = new StringBuilder();
        for (Map.Entry<String, String> directory : directoryTexts.entrySet()) {
            for (String word : query.toLowerCase().split("\\s+")) {
                if (!word.isEmpty() && directory.getValue().contains(word)) {
                    found.append(',').append(directory.getKey());
                    break;
                }
            }
        }
        return links(found.toString().split(","));
    }

    private static String links(String[] urls) {
        StringBuilder html = new StringBuilder("<html><body>\n");
        for (String url : urls) {
            if (!url.isEmpty()) {
                html.append("<a href=\"").append(url).append("\">").append(url).append("</a>\n");
            }
        }
        return html.append("</body></html>\n").toString();
    }

    private static void answer(OutputStream out, String status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static void stream(OutputStream out, String[] titles, boolean metadata) throws IOException, InterruptedException {
        metadata &= titles.length > 0;
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\n"
                + (metadata ? "icy-metaint: " + METADATA_INTERVAL + "\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        byte[] audio = new byte[METADATA_INTERVAL];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (Math.sin(i / 8.0) * 100);
        }
        for (int block = 0; ; block++) {
            out.write(audio);
            if (metadata) {
                byte[] text = ("StreamTitle='" + titles[block % titles.length] + "';").getBytes(StandardCharsets.UTF_8);
                int length = (text.length + 15) / 16;
                byte[] padded = new byte[length * 16 + 1];
                padded[0] = (byte) length;
                System.arraycopy(text, 0, padded, 1, text.length);
                out.write(padded);
            }
            out.flush();
            Thread.sleep(50);
        }
    }
}
