package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the abbreviation guess service (lab.magiconch.com): POST /api/nbnhhsh/guess with
 * the form field text answers a JSON array with one object per run of letters and digits in it:
 * its name and, when nbnhhsh.tsv (abbreviation TAB meanings split by ,) knows it, "trans".
 */
final class GuessHost {
    static void answer(HttpExchange exchange, File dir) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/api/nbnhhsh/guess")) {
            StandInServer.file(exchange, dir);
            return;
        }
        String text = "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("text")) text = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        Map<String, List<String>> known = new LinkedHashMap<>();
        for (String line : Files.readAllLines(new File(dir, "nbnhhsh.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length == 2) known.put(cols[0], Arrays.asList(cols[1].split(",")));
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        Matcher m = Pattern.compile("[a-z0-9]+").matcher(text.toLowerCase());
        while (m.find()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", m.group());
            if (known.containsKey(m.group())) item.put("trans", known.get(m.group()));
            answer.add(item);
        }
        StandInServer.send(exchange, 200, "application/json", new Gson().toJson(answer));
    }
}
