package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the video site www.97kpz.com, built from videos.tsv (category, id, name, episode,
 * type, region, year, sources): list pages /CAT/index.html, /CAT/indexN.html (PAGE videos each,
 * a page past the end has an empty list), search /search.php?searchword=K (names containing K,
 * with the count "共有“N”部影片"), detail pages /detail/ID.html (each source's episode links) and
 * play pages /play/ID-S-E.html (the episode's link inside base64decode("…")).
 */
final class Kpz97Host {
    static final int PAGE = 2;
    static final String ITEM = "<li class=\"col-md-6 col-sm-4 col-xs-3\">";

    static void answer(HttpExchange exchange, File dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        List<String[]> videos = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, "videos.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.isEmpty()) videos.add(line.split("\t"));
        }
        Matcher m;
        StringBuilder page = new StringBuilder("<html><body>\n");
        if ((m = Pattern.compile("/(\\w+)/index(\\d*)\\.html").matcher(path)).matches()) {
            int n = m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2)), shown = 0;
            page.append("<ul class=\"stui-vodlist clearfix\">\n");
            for (String[] v : videos) {
                if (!v[0].equals(m.group(1)) || shown++ / PAGE != n - 1) continue;
                page.append(ITEM).append("<a class=\"stui-vodlist__thumb\" href=\"/detail/").append(v[1]).append(".html\" title=\"")
                        .append(v[2]).append("\" data-original=\"http://www.97kpz.com/img/").append(v[1]).append(".png\">")
                        .append("<span class=\"pic-text text-right\">").append(v[3]).append("</span></a>")
                        .append("<p class=\"text text-overflow text-muted hidden-xs\">").append(v[4]).append("/").append(v[5]).append("/").append(v[6]).append("</p></li>\n");
            }
            page.append("</ul>\n<ul class=\"stui-page text-center clearfix\"><li><a href=\"/").append(m.group(1))
                    .append("/index").append(n + 1).append(".html\">下一页</a></li></ul>\n");
        } else if (path.equals("/search.php")) {
            String word = StandInServer.query(exchange).getOrDefault("searchword", "");
            StringBuilder list = new StringBuilder();
            int count = 0;
            for (String[] v : videos) {
                if (word.isEmpty() || !v[2].contains(word)) continue;
                list.append(count++ == 0 ? "<li class=\"activeclearfix\">" : "<li class=\"active top-line-dot clearfix\">")
                        .append("<a class=\"v-thumb\" href=\"/detail/").append(v[1]).append(".html\" title=\"").append(v[2])
                        .append("\" data-original=\"http://www.97kpz.com/img/").append(v[1]).append(".png\"><span class=\"pic-text text-right\">")
                        .append(v[3]).append("</span></a><p><span class=\"text-muted\">类型：</span>").append(v[4])
                        .append("<span class=\"split-line\"></span><span class=\"text-muted\">地区：</span>").append(v[5])
                        .append("<span class=\"split-line\"></span><span class=\"text-muted\">年份：</span>").append(v[6]).append("</span></p></li>\n");
            }
            page.append("<div class=\"stui-pannel__head\">共有“").append(count).append("”部影片</div>\n")
                    .append("<ul class=\"stui-vodlist__media col-pd clearfix\">\n").append(list)
                    .append("</ul>\n<ul class=\"stui-page text-center clearfix\"><li>1</li></ul>\n");
        } else if ((m = Pattern.compile("/detail/(\\d+)\\.html").matcher(path)).matches() && find(videos, m.group(1)) != null) {
            String[] v = find(videos, m.group(1));
            page.append("<h1 class=\"title\">").append(v[2]).append("</h1>\n<div class=\"stui-content__playlist\">\n");
            String[] sources = v[7].split(";");
            for (int s = 0; s < sources.length; s++) {
                String[] kv = sources[s].split("=", 2);
                page.append("<h3 class=\"title\">").append(kv[0]).append("</h3><ul class=\"stui-content__playlist clearfix\">");
                String[] episodes = kv[1].split(",");
                for (int e = 0; e < episodes.length; e++) {
                    page.append("<li><a href=\"/play/").append(v[1]).append('-').append(s + 1).append('-').append(e + 1)
                            .append(".html\">").append(episodes[e].split(">", 2)[0]).append("</a></li>");
                }
                page.append("</ul>\n");
            }
            page.append("</div>\n<!-- playlist end -->\n");
        } else if ((m = Pattern.compile("/play/(\\d+)-(\\d+)-(\\d+)\\.html").matcher(path)).matches() && find(videos, m.group(1)) != null) {
            String[] episodes = find(videos, m.group(1))[7].split(";")[Integer.parseInt(m.group(2)) - 1].split("=", 2)[1].split(",");
            String link = episodes[Integer.parseInt(m.group(3)) - 1].split(">", 2)[1];
            page.append("<script>var now=base64decode(\"")
                    .append(Base64.getEncoder().encodeToString(link.getBytes(StandardCharsets.UTF_8))).append("\");</script>\n");
        } else {
            StandInServer.file(exchange, dir);
            return;
        }
        StandInServer.send(exchange, 200, "text/html", page.append("</body></html>\n").toString());
    }

    static String[] find(List<String[]> videos, String id) {
        for (String[] v : videos) if (v[1].equals(id)) return v;
        return null;
    }
}
