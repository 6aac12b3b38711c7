package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the video site www.chok8.com, built from videos.tsv (id, name, remark, info,
 * sources as name=link;..., category): search /vodsearch/-------------.html?wd=K lists the names
 * containing K as list entries; category list /vodtype/C-P.html lists page P (PAGE entries a page)
 * of category C; detail /voddetail/ID.html lists the play pages /vodplay/ID-N.html, whose
 * player_aaaa script object holds source N's link.
 */
final class Chok8Host {
    static final int PAGE = 3;

    static void answer(HttpExchange exchange, File dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m = Pattern.compile("/vod(detail|play)/(\\d+)(?:-(\\d+))?\\.html").matcher(path);
        if (m.matches()) {
            for (String line : Files.readAllLines(new File(dir, "videos.tsv").toPath(), StandardCharsets.UTF_8)) {
                String[] v = line.split("\t");
                if (v.length < 5 || !v[0].equals(m.group(2))) continue;
                String[] sources = v[4].split(";");
                StringBuilder page = new StringBuilder("<html><body>\n");
                if (m.group(1).equals("detail")) {
                    page.append("<ul class=\"stui-content__playlist clearfix\">");
                    for (int n = 1; n <= sources.length; n++) {
                        page.append("<li><a href=\"/vodplay/").append(v[0]).append('-').append(n).append(".html\">")
                                .append(sources[n - 1].split("=", 2)[0]).append("</a></li>");
                    }
                    page.append("</ul>\n");
                } else if (m.group(3) != null && Integer.parseInt(m.group(3)) <= sources.length) {
                    page.append("<script type=\"text/javascript\">var player_aaaa={\"url\":\"")
                            .append(sources[Integer.parseInt(m.group(3)) - 1].split("=", 2)[1]).append("\"}</script>\n");
                }
                StandInServer.send(exchange, 200, "text/html", page.append("</body></html>\n").toString());
                return;
            }
        }
        Matcher type = Pattern.compile("/vodtype/(\\d+)-(\\d+)\\.html").matcher(path);
        if (!path.equals("/vodsearch/-------------.html") && !type.matches()) {
            StandInServer.file(exchange, dir);
            return;
        }
        String word = StandInServer.query(exchange).getOrDefault("wd", "");
        int skip = type.matches() ? (Integer.parseInt(type.group(2)) - 1) * PAGE : 0, left = type.matches() ? PAGE : -1;
        StringBuilder page = new StringBuilder("<html><body>\n<ul class=\"stui-vodlist clearfix\">\n");
        for (String line : Files.readAllLines(new File(dir, "videos.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] v = line.split("\t");
            if (line.startsWith("#") || v.length < 4) continue;
            if (type.matches() ? v.length < 6 || !v[5].equals(type.group(1)) || skip-- > 0 || left-- <= 0
                    : word.isEmpty() || !v[1].contains(word)) continue;
            page.append("<li class=\"col-md-7 col-sm-4 col-xs-3\"><a href=\"/voddetail/").append(v[0])
                    .append(".html\" title=\"").append(v[1]).append("\" data-original=\"https://www.chok8.com/img/").append(v[0])
                    .append(".png\"><span class=\"pic-text text-right\">").append(v[2]).append("</span></a>")
                    .append("<p class=\"text text-overflow text-muted hidden-xs\">").append(v[3]).append("</p></li>\n");
        }
        StandInServer.send(exchange, 200, "text/html", page.append("</ul>\n</body></html>\n").toString());
    }
}
