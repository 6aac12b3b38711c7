package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the QQ nickname service (tenapi.cn): GET /qqname/?qq=N answers JSON with the
 * name that qqname.tsv (qq TAB name) holds for N and the address of its avatar, served from
 * avatar/N.png. An unknown number gets code 404 and no name.
 */
final class QqNameHost {
    static void answer(HttpExchange exchange, File dir) throws IOException {
        if (!exchange.getRequestURI().getPath().startsWith("/qqname")) {
            StandInServer.file(exchange, dir);
            return;
        }
        String qq = StandInServer.query(exchange).getOrDefault("qq", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String line : Files.readAllLines(new File(dir, "qqname.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length == 2 && cols[0].equals(qq)) {
                answer.put("code", 200);
                answer.put("name", cols[1]);
                answer.put("imgurl", "https://" + exchange.getRequestHeaders().getFirst("Host") + "/avatar/" + qq + ".png");
            }
        }
        if (answer.isEmpty()) {
            answer.put("code", 404);
            answer.put("msg", "no QQ number " + qq);
        }
        StandInServer.send(exchange, 200, "application/json", new Gson().toJson(answer));
    }
}
