package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Stand-in for the sticker search API (www.dbbqb.com /api/search/json?start=N&w=KEYWORD): the
 * stickers of stickers.tsv (keyword TAB image path) whose keyword holds w, from index start, at
 * most 100, as a JSON array of {"path": ...}. The images are data files of image.dbbqb.com.
 */
final class StickerHost {
    static void answer(HttpExchange exchange, File dir) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/api/search/json")) {
            StandInServer.file(exchange, dir);
            return;
        }
        Map<String, String> query = StandInServer.query(exchange);
        String word = query.getOrDefault("w", "");
        int start = Integer.parseInt(query.getOrDefault("start", "0"));
        StringBuilder json = new StringBuilder("[");
        int index = 0;
        for (String line : Files.readAllLines(new File(dir, "stickers.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length < 2 || word.isEmpty() || !cols[0].contains(word)) continue;
            if (index++ < start || index > start + 100) continue;
            json.append(json.length() > 1 ? "," : "").append("{\"path\":\"").append(cols[1]).append("\"}");
        }
        StandInServer.send(exchange, 200, "application/json", json.append("]").toString());
    }
}
