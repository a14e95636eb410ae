/*
 * Stand-in for the app's API server: answers GET /resource/count?region=... on RetrofitHelper's
 * port with the region's lines of stubs/resources.txt counted by type. Run: java stubs/ApiStub.java
 */

import static java.util.stream.Collectors.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStub {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/resource/count", exchange -> {
            Matcher region = Pattern.compile("(?:^|&)region=([^&]+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            String body = "{\"code\":1,\"datas\":[]}";
            if (region.find()) {
                body = Files.readAllLines(Paths.get("stubs/resources.txt"), StandardCharsets.UTF_8).stream()
                        .map(line -> line.split(",")).filter(fields -> fields[0].equals(region.group(1)))
                        .collect(groupingBy(fields -> fields[1], TreeMap::new, counting())).entrySet().stream()
                        .map(e -> "{\"type\":\"" + e.getKey() + "\",\"total\":" + e.getValue() + "}")
                        .collect(joining(",", "{\"code\":0,\"datas\":[", "]}"));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }
}
