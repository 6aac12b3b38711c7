package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the video site www.chok8.com, built from videos.tsv (id, name, remark, info):
 * search /vodsearch/-------------.html?wd=K lists the names containing K as list entries.
 */
final class Chok8Host {
    static void answer(HttpExchange exchange, File dir) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/vodsearch/-------------.html")) {
            StandInServer.file(exchange, dir);
            return;
        }
        String word = StandInServer.query(exchange).getOrDefault("wd", "");
        StringBuilder page = new StringBuilder("<html><body>\n<ul class=\"stui-vodlist clearfix\">\n");
        for (String line : Files.readAllLines(new File(dir, "videos.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] v = line.split("\t");
            if (line.startsWith("#") || v.length < 4 || word.isEmpty() || !v[1].contains(word)) continue;
            page.append("<li class=\"col-md-7 col-sm-4 col-xs-3\"><a href=\"/voddetail/").append(v[0])
                    .append(".html\" title=\"").append(v[1]).append("\" data-original=\"https://www.chok8.com/img/").append(v[0])
                    .append(".png\"><span class=\"pic-text text-right\">").append(v[2]).append("</span></a>")
                    .append("<p class=\"text text-overflow text-muted hidden-xs\">").append(v[3]).append("</p></li>\n");
        }
        StandInServer.send(exchange, 200, "text/html", page.append("</ul>\n</body></html>\n").toString());
    }
}
