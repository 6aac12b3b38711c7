package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the video site www.zitv.cc, built from videos.tsv (id, name, remark, type,
 * sources as name=link;...): search /vodsearch/-------------.html?wd=K (names containing K)
 * and detail pages /voddetail/ID.html (one play-list entry per source).
 */
final class ZitvHost {
    static void answer(HttpExchange exchange, File dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        StringBuilder page = new StringBuilder("<html><body>\n");
        Matcher m = Pattern.compile("/voddetail/(\\d+)\\.html").matcher(path);
        boolean detail = m.matches();
        if (!detail && !path.equals("/vodsearch/-------------.html")) {
            StandInServer.file(exchange, dir);
            return;
        }
        String word = StandInServer.query(exchange).getOrDefault("wd", "");
        page.append("<div class=\"stui-pannel\"><ul class=\"stui-vodlist clearfix\">\n");
        for (String line : Files.readAllLines(new File(dir, "videos.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] v = line.split("\t");
            if (line.startsWith("#") || v.length < 5) continue;
            if (detail && v[0].equals(m.group(1))) {
                page.append("</ul></div>\n<h1>").append(v[1]).append("</h1><ul class=\"stui-content__playlist clearfix\">");
                for (String source : v[4].split(";")) {
                    String[] kv = source.split("=", 2);
                    page.append("<li><a href=\"").append(kv[1]).append("\">").append(kv[0]).append("</a></li>");
                }
                StandInServer.send(exchange, 200, "text/html", page.append("</ul>\n</body></html>\n").toString());
                return;
            }
            if (detail || word.isEmpty() || !v[1].contains(word)) continue;
            page.append("<li class=\"clearfix\"><a href=\"/voddetail/").append(v[0]).append(".html\" title=\"").append(v[1])
                    .append("\"><em class=\"text-red\">").append(v[2]).append("</em></a><span class=\"type\">").append(v[3])
                    .append("</span></li>\n");
        }
        if (detail) {
            StandInServer.send(exchange, 404, "text/plain", "not found: " + path);
            return;
        }
        StandInServer.send(exchange, 200, "text/html", page.append("</ul></div>\n</body></html>\n").toString());
    }
}
