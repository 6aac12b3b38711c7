package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Stand-in for the play-address parse API (www.nitian.info): GET /api/?key=K&url=LINK answers
 * JSON {"code":200,"url":STREAM} when links.tsv (link TAB stream) holds LINK; otherwise a page
 * "解析失败" whose player script keeps LINK inside base64decode("…").
 */
final class ParseApiHost {
    static void answer(HttpExchange exchange, File dir) throws IOException {
        String link = StandInServer.query(exchange).getOrDefault("url", "");
        for (String line : Files.readAllLines(new File(dir, "links.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length == 2 && cols[0].equals(link)) {
                StandInServer.send(exchange, 200, "application/json", "{\"code\":200,\"url\":\"" + cols[1] + "\"}");
                return;
            }
        }
        StandInServer.send(exchange, 200, "text/html", "<html><body>解析失败<script>var now=base64decode(\""
                + Base64.getEncoder().encodeToString(link.getBytes(StandardCharsets.UTF_8)) + "\");</script></body></html>");
    }
}
