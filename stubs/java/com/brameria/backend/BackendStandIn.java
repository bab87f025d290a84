// Stand-in for the app's backend servers (the maker's platform, which can't be had): a small HTTP server on
// 127.0.0.1 that every server address of the settings (appconfig.properties) points at. For each path it answers
// the JSON document kept for that path in a data folder (one file per path, named after the path: /a/b/c is
// a/b/c.json, or a/b/c.html for a page; index.php?r=a/b is index.php/a/b.json first); a path with no document gets a plain success with no data
// ({"code":0,...}), a page path (.html/.htm, or a browser's GET) a plain HTML page. An uploaded file
// (multipart form, or a raw image/octet-stream body) is kept and answered with the URL under which this server then
// serves it (/uploads/NAME); a document for the upload path may name it as ${url}. A document names this
// server's own address (for the pages it serves) as ${backend}, whatever port it runs on. Every request (method, path, the
// info and auth parameters or the body) is logged in memory and to a file. No business logic.
//
// Documents: first the folder a run or test gives (if any), then the shipped ones (classpath backend/, i.e.
// src/main/resources/backend/). Settings (system properties):
//   hhylyh.backend.port  port (default: backend.port of appconfig.properties, 8443); 0 = any free port
//   hhylyh.backend.docs  folder of documents searched before the shipped ones
//   hhylyh.backend.log   request log file (default target/backend/requests.log)
// start() sets hhylyh.backend.port to the port it got, so AppConfig's addresses point at it, and
// hhylyh.backend.docs to its documents folder (cleared when it has none), where the IM stand-in reads group info.
package com.brameria.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStandIn {

    public static final String PORT_PROPERTY = "hhylyh.backend.port";
    public static final String DOCS_PROPERTY = "hhylyh.backend.docs";
    public static final String LOG_PROPERTY = "hhylyh.backend.log";
    /** the shipped documents, on the class path */
    public static final String SHIPPED = "backend/";
    public static final String UPLOADS = "/uploads/";
    public static final String EMPTY_SUCCESS = "{\"code\":0,\"errorCode\":0,\"msg\":\"成功\",\"message\":\"成功\"}";

    /** one logged request */
    public static class LoggedRequest {
        public final String method;
        public final String path;
        /** query and form parameters */
        public final Map<String, String> params;
        /** the body when it is not a form (JSON, or a note on an upload) */
        public final String body;

        LoggedRequest(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String info() {
            return params.get("info");
        }

        public String auth() {
            return params.get("auth");
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(method).append(' ').append(path);
            if (params.containsKey("info") || params.containsKey("auth")) {
                sb.append(" info=").append(info()).append(" auth=").append(auth());
            } else if (!params.isEmpty()) {
                sb.append(" params=").append(params);
            }
            if (body != null && !body.isEmpty()) {
                sb.append(" body=").append(body);
            }
            return sb.toString();
        }
    }

    private final HttpServer server;
    private final File documents;
    private final File logFile;
    private final File uploadDir;
    private final List<LoggedRequest> requests = Collections.synchronizedList(new ArrayList<LoggedRequest>());
    private final AtomicInteger uploadCount = new AtomicInteger();

    private BackendStandIn(int port, File documents, File logFile) throws IOException {
        this.documents = documents;
        this.logFile = logFile;
        this.uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        File parent = logFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty(PORT_PROPERTY, String.valueOf(getPort()));
        // the IM stand-in reads its group documents there too (com.tencent.imsdk.v2.V2TIMGroupManager)
        if (documents != null) {
            System.setProperty(DOCS_PROPERTY, documents.getPath());
        } else {
            System.clearProperty(DOCS_PROPERTY);
        }
        writeLogLine("---- started on " + getUrl() + (documents == null ? "" : ", documents " + documents));
    }

    /** starts on the port and with the documents folder that the settings give */
    public static BackendStandIn start() throws IOException {
        String docs = System.getProperty(DOCS_PROPERTY);
        return start(settingPort(), docs == null || docs.isEmpty() ? null : new File(docs));
    }

    /**
     * starts on 127.0.0.1:port (0 = any free port); documents (may be null) is searched before the shipped
     * documents
     */
    public static BackendStandIn start(int port, File documents) throws IOException {
        String log = System.getProperty(LOG_PROPERTY, "target/backend/requests.log");
        return new BackendStandIn(port, documents, new File(log));
    }

    /** the port the settings give: hhylyh.backend.port, else backend.port of appconfig.properties */
    public static int settingPort() {
        String port = System.getProperty(PORT_PROPERTY);
        if (port == null || port.isEmpty()) {
            Properties settings = new Properties();
            InputStream in = BackendStandIn.class.getResourceAsStream(
                    "/com/brameria/hhylyh/framework/config/appconfig.properties");
            if (in != null) {
                try {
                    settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                    in.close();
                } catch (IOException e) {
                    // fall through to the default
                }
            }
            port = settings.getProperty("backend.port", "8443");
        }
        return Integer.parseInt(port.trim());
    }

    /** writes the document for a path (e.g. "/doctors/snapshot/login/psd") into a folder */
    public static File writeDocument(File folder, String path, String json) throws IOException {
        File file = new File(folder, normalize(path).substring(1) + (path.endsWith(".html") ? "" : ".json"));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public File getLogFile() {
        return logFile;
    }

    /** the requests so far, oldest first */
    public List<LoggedRequest> getRequests() {
        synchronized (requests) {
            return new ArrayList<LoggedRequest>(requests);
        }
    }

    /** the latest request for a path, or null */
    public LoggedRequest lastRequest(String path) {
        String wanted = normalize(path);
        List<LoggedRequest> all = getRequests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(wanted)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void clearLog() {
        requests.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = normalize(exchange.getRequestURI().getRawPath());
        String sentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String contentType = sentType == null ? "" : sentType.toLowerCase();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String bodyText = null;
        String uploadUrl = null;
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType.startsWith("multipart/form-data")) {
            // the boundary is read as sent: it may hold capitals
            List<String> saved = saveMultipart(body, sentType, params);
            uploadUrl = saved.isEmpty() ? null : saved.get(0);
            bodyText = "uploaded " + saved;
        } else if (body.length > 0 && (contentType.startsWith("image/") || contentType.startsWith("video/")
                || contentType.startsWith("audio/") || contentType.startsWith("application/octet-stream"))) {
            uploadUrl = saveUpload("upload", body);
            bodyText = "uploaded [" + uploadUrl + "]";
        } else if (body.length > 0) {
            bodyText = new String(body, StandardCharsets.UTF_8);
        }
        log(new LoggedRequest(method, path, params, bodyText));

        if (path.startsWith(UPLOADS)) {
            File file = new File(uploadDir, path.substring(UPLOADS.length()));
            if (file.isFile()) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        // a browser (WebView) asks for xhtml too; HttpURLConnection's default Accept names only text/html
        boolean page = path.endsWith(".html") || path.endsWith(".htm")
                || ("GET".equals(method) && accept != null && accept.contains("application/xhtml+xml"));
        byte[] document = null;
        String route = params.get("r");
        if (path.endsWith("/index.php") && route != null) {
            // a PHP front controller routes by its r parameter (index.php?r=a/b): its document is index.php/a/b.json
            document = findDocument(normalize(path + "/" + route), ".json");
        }
        if (document == null) {
            document = findDocument(path, ".json");
        }
        if (document == null && page) {
            document = findDocument(path, ".html");
            if (document == null) {
                document = findDocument(path, "");
            }
            if (document == null) {
                document = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                        + "</title></head><body><h1>" + path + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, "text/html; charset=utf-8", document);
            return;
        }
        String json;
        if (document != null) {
            json = new String(document, StandardCharsets.UTF_8);
            json = json.replace("${backend}", getUrl());
            if (uploadUrl != null) {
                json = json.replace("${url}", uploadUrl);
            }
        } else if (uploadUrl != null) {
            json = "{\"code\":0,\"errorCode\":0,\"msg\":\"成功\",\"message\":\"成功\",\"data\":\"" + uploadUrl
                    + "\",\"url\":\"" + uploadUrl + "\"}";
        } else {
            json = EMPTY_SUCCESS;
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** the document for a path: the given folder first, then the shipped ones */
    private byte[] findDocument(String path, String suffix) throws IOException {
        if ("/".equals(path)) {
            path = "/index";
        }
        String name = path.substring(1) + suffix;
        if (name.contains("..")) {
            return null;
        }
        if (documents != null) {
            File file = new File(documents, name);
            if (file.isFile()) {
                return Files.readAllBytes(file.toPath());
            }
        }
        InputStream in = BackendStandIn.class.getClassLoader().getResourceAsStream(SHIPPED + name);
        return in == null ? null : readAll(in);
    }

    private void log(LoggedRequest request) {
        requests.add(request);
        writeLogLine(request.toString());
    }

    private void writeLogLine(String text) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + text + "\n";
        synchronized (logFile) {
            try {
                Writer out = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8);
                try {
                    out.write(line);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                System.err.println("backend stand-in: cannot write " + logFile + ": " + e);
            }
        }
    }

    private String saveUpload(String fileName, byte[] data) throws IOException {
        String safe = fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String name = uploadCount.incrementAndGet() + "_" + (safe.isEmpty() ? "upload" : safe);
        Files.write(new File(uploadDir, name).toPath(), data);
        return getUrl() + UPLOADS + name;
    }

    /** keeps each file part and puts the plain fields into params; returns the URLs of the kept files */
    private List<String> saveMultipart(byte[] body, String contentType, Map<String, String> params)
            throws IOException {
        List<String> urls = new ArrayList<String>();
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return urls;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                urls.add(saveUpload(fileName, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return urls;
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                params.put(key, value);
            }
        }
    }

    /** collapses repeated slashes (addresses ending in "/" joined to paths starting with "/") */
    static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path;
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        p = p.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** runs the stand-in alone until stopped: [port] [documents folder] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : settingPort();
        File docs = args.length > 1 ? new File(args[1]) : null;
        if (docs == null && System.getProperty(DOCS_PROPERTY) != null) {
            docs = new File(System.getProperty(DOCS_PROPERTY));
        }
        BackendStandIn backend = start(port, docs);
        System.out.println("backend stand-in on " + backend.getUrl() + ", log " + backend.getLogFile());
        Thread.currentThread().join();
    }
}
