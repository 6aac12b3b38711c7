package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the video site's video-info service (api.bilibili.com): GET
 * /x/web-interface/view?bvid=B answers JSON whose data.pic is the cover's address, when
 * i0.hdslb.com/bfs/archive/B.png is among the data files; else code -400.
 */
final class BiliHost {
    static void answer(HttpExchange exchange, File dir) throws IOException {
        String bvid = StandInServer.query(exchange).getOrDefault("bvid", "");
        boolean known = bvid.matches("\\w+") && new File(StandInServer.DATA, "i0.hdslb.com/bfs/archive/" + bvid + ".png").isFile();
        // Only bvid and pic; the real reply also holds the title, owner and stats.
        StandInServer.send(exchange, 200, "application/json", known
                ? "{\"code\":0,\"data\":{\"bvid\":\"" + bvid + "\",\"pic\":\"http://i0.hdslb.com/bfs/archive/" + bvid + ".png\"}}"
                : "{\"code\":-400,\"message\":\"请求错误\"}");
    }
}
