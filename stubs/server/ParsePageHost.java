package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the page-video parse service (qimihe.com): /?url=PAGE answers a player page whose
 * frame is /m3u8-dp.php?url=STREAM when links.tsv (page TAB stream) holds PAGE, else "解析失败".
 */
final class ParsePageHost {
    static void answer(HttpExchange exchange, File dir) throws IOException {
        String page = StandInServer.query(exchange).getOrDefault("url", "");
        for (String line : Files.readAllLines(new File(dir, "links.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length == 2 && cols[0].equals(page)) {
                StandInServer.send(exchange, 200, "text/html", "<html><body><iframe src=\"/m3u8-dp.php?url=" + cols[1] + "\"></iframe></body></html>");
                return;
            }
        }
        StandInServer.send(exchange, 200, "text/html", "<html><body>解析失败</body></html>");
    }
}
