package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-ins for the music screen's two services. m.kuwo.cn: GET
 * /newh5/singles/songinfoandlrc?musicId=N answers data.songinfo (songName, artist and the play
 * address /music/N.mp3 on the same host) from songs.tsv (id TAB name TAB artist).
 * lyrics.example: GET /v1/kuwo/lyric?rid=N answers data.lrclist, one {time, lineLyric} per line of
 * N.txt, four seconds apart. Unknown ids get status 404 and no data.
 */
final class MusicHosts {
    static void songInfo(HttpExchange exchange, File dir) throws IOException {
        String id = StandInServer.query(exchange).getOrDefault("musicId", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 404);
        for (String line : Files.readAllLines(new File(dir, "songs.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length == 3 && cols[0].equals(id)) {
                Map<String, Object> song = new LinkedHashMap<>();
                song.put("songName", cols[1]);
                song.put("artist", cols[2]);
                song.put("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/music/" + id + ".mp3");
                answer.put("status", 200);
                answer.put("data", Map.of("songinfo", song));
            }
        }
        StandInServer.send(exchange, 200, "application/json", new Gson().toJson(answer));
    }

    static void lyric(HttpExchange exchange, File dir) throws IOException {
        File file = new File(dir, StandInServer.query(exchange).getOrDefault("rid", "").replaceAll("\\D", "") + ".txt");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!file.isFile()) {
            answer.put("status", 404);
        } else {
            List<Map<String, String>> lines = new ArrayList<>();
            for (String text : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                lines.add(Map.of("time", String.format("%.2f", lines.size() * 4.0), "lineLyric", text));
            }
            answer.put("status", 200);
            answer.put("data", Map.of("lrclist", lines));
        }
        StandInServer.send(exchange, 200, "application/json", new Gson().toJson(answer));
    }
}
